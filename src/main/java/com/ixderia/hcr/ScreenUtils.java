/*
 * Measures the device screen and the size of a notch cut into it, for an Activity. GetWeightHigh
 * first asks GetliuhaiMobileType to classify the device. On Android P and later it always picks
 * NONE and the size comes from the window's DisplayCutout; on older releases a chain of
 * reflection, system-feature, resource and display-flag probes picks a MobileType whose matching
 * size method is then called. Sizes are {width, height} int arrays, {0, 0} when nothing is found.
 * The px/dp helpers and screen-size methods read the Activity's display metrics and log what they
 * read.
 */
package com.ixderia.hcr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    /**
     * Get the notch width and height for the current device
     */
    public static int[] GetWeightHigh(Activity activity) {
        // The type decides which size method runs; a type with no branch below keeps the {0, 0}
        // default.
        MobileType mobileType = GetliuhaiMobileType(activity);
        int[] liuHaiWH = new int[]{0, 0};
        if (mobileType == MobileType.NONE) {
            liuHaiWH = getNotchSizeInAndroidP(activity);
        } else if (mobileType == MobileType.HUAWEI) {
            liuHaiWH = getNotchSizeInHuaWei(activity);
        } else if (mobileType == MobileType.OPPO) {
            liuHaiWH = getNotchSizeInOPPO(activity);
        } else if (mobileType == MobileType.VIVO) {
            liuHaiWH = getNotchSizeInVIVO(activity);
        } else if (mobileType == MobileType.XIAOMI) {
            liuHaiWH = getNotchSizeInXiaoMi(activity);
        }
        Log.e(TAG, "GetWeightHigh，width:" + liuHaiWH[0] + "****height:" + liuHaiWH[1]);
        return liuHaiWH;
    }

    public static MobileType GetliuhaiMobileType(Activity activity) {
        // From API 28 on, the platform cutout API is used, so no probe runs and NONE here means
        // that getNotchSizeInAndroidP supplies the size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.e(TAG, "Androidp");
            //androdip 官方支持方案
            return MobileType.NONE;
        }
        // Probes run in this fixed order and the first that reports a notch wins. Below API 28,
        // NONE means none matched, and getNotchSizeInAndroidP then returns {0, 0} because its own
        // version check fails.
        if (hasNotchHw(activity)) {
            Log.e(TAG, "HUAWEI");
            return MobileType.HUAWEI;
        }
        if (hasNotchXiaoMi(activity)) {
            Log.e(TAG, "XIAOMI");
            return MobileType.XIAOMI;
        }
        if (hasNotchOPPO(activity)) {
            Log.e(TAG, "OPPO");
            return MobileType.OPPO;
        }
        if (hasNotchVIVO(activity)) {
            Log.e(TAG, "VIVO");
            return MobileType.VIVO;
        }
        if (hasNotchMeizu(activity)) {
            Log.e(TAG, "MEIZU");
            return MobileType.MEIZU;
        } else {
            Log.e(TAG, "不是刘海屏或者是Androidp");
            return MobileType.NONE;
        }
    }

    public static int px2dp(Activity activity, float pxValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        Log.e(TAG, "px2dp, scale:" + scale);
        // Adding 0.5 before the int cast rounds to nearest for positive values: 100 px at density
        // 3.0 gives 33.33 + 0.5 = 33.83, cast to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        Log.e(TAG, "dp2px, scale:" + scale);
        // Same rounding the other way: 27 dp at density 2.75 gives 74.25 + 0.5 = 74.75, cast to
        // 74.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidthInPx(Activity activity) {
        return getScreenSize(activity)[0];
    }

    public static int getScreenHeightInPx(Activity activity) {
        return getScreenSize(activity)[1];
    }

    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display including system bar areas, not just the app's
        // usable window, and width and height follow the current rotation.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Log.e(TAG, "getScreenSize, density:" + displayMetrics.density);
        Log.e(TAG, "getScreenSize, widthPixels:" + displayMetrics.widthPixels);
        Log.e(TAG, "getScreenSize, heightPixels:" + displayMetrics.heightPixels);
        Log.e(TAG, "getScreenSize, xdpi:" + displayMetrics.xdpi);
        Log.e(TAG, "getScreenSize, ydpi:" + displayMetrics.ydpi);
        // A new array is built on each call, so getScreenWidthInPx and getScreenHeightInPx each
        // query the display separately.
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }


    /**
     * Obtain the notch size on Android P and later through the display cutout
     */
    private static int[] getNotchSizeInAndroidP(Activity activity) {
        int[] sizes = new int[]{0, 0};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = null;
            // Each step can be null, notably getRootWindowInsets before the decor view is attached
            // to a window, and any null leaves {0, 0}, so this gives a real size only once the
            // window is attached.
            if (activity != null && activity.getWindow() != null) {
                View rootView = activity.getWindow().getDecorView();
                if (rootView != null) {
                    windowInsets = rootView.getRootWindowInsets();
                    if (windowInsets != null) {
                        if (windowInsets.getDisplayCutout() != null) {
                            DisplayCutout cutout = windowInsets.getDisplayCutout();
                            Log.e(TAG, "cutout.getSafeInsetLeft():" + cutout.getSafeInsetLeft());
                            Log.e(TAG, "cutout.getSafeInsetRight():" + cutout.getSafeInsetRight());
                            Log.e(TAG, "cutout.getSafeInsetTop():" + cutout.getSafeInsetTop());
                            Log.e(TAG, "cutout.getSafeInsetBottom():" + cutout.getSafeInsetBottom());
                            // Width is that of the cutout's first bounding rect. Height is only the
                            // top inset, so a side or bottom cutout adds nothing to it.
                            sizes[0] = cutout.getBoundingRects().isEmpty() ? 0 : cutout.getBoundingRects().get(0).width();
                            sizes[1] = cutout.getSafeInsetTop();
                        }
                    }
                }
            }
        }
        return sizes;
    }

    /**
     * Huawei notch size through HwNotchSizeUtil
     */
    private static int[] getNotchSizeInHuaWei(Activity activity) {
        int[] sizes = new int[]{0, 0};
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // getNotchSize is static, so the Class passed as receiver is ignored; the returned
            // array replaces the default as is.
            sizes = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "getNotchSize Exception");
        }
        // Any reflection failure is logged and the {0, 0} default is returned.
        return sizes;
    }

    /**
     * OPPO notch size
     */
    private static int[] getNotchSizeInOPPO(Activity activity) {
        //OPPO notch dimensions by default
        int width = 324, height = 80;
        // These are fixed pixel counts returned without density scaling, unlike the VIVO values.
        return new int[]{width, height};
    }

    /**
     * Meizu notch size from the fringe dimension resources
     */
    private static int[] getNotchSizeInMeizu(Activity activity) {
        int[] sizes = new int[]{0, 0};
        int resourceId = 0;
        // getIdentifier returns 0 when the named system dimension is absent, so each side is read
        // only if its own resource exists and otherwise stays 0.
        resourceId = activity.getResources().getIdentifier("fringe_width", "dimen", "android");
        if (resourceId > 0) {
            sizes[0] = activity.getResources().getDimensionPixelSize(resourceId);
        }
        resourceId = activity.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resourceId > 0) {
            sizes[1] = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return sizes;
    }

    /**
     * VIVO notch size
     */
    private static int[] getNotchSizeInVIVO(Activity activity) {
        //VIVO 刘海屏dp值，[100,27]
        int width = 100, height = 27;
        // The constants are dp and are converted here, so at density 3.0 the result is {300, 81}.
        return new int[]{dp2px(activity, width), dp2px(activity, height)};
    }

    /**
     * Xiaomi notch size from the notch or status bar dimension resources
     */
    private static int[] getNotchSizeInXiaoMi(Activity activity) {
        int[] sizes = new int[]{0, 0};
        Resources resources = activity.getResources();

        int resourceId = 0;

        //Different machines have different judgments
        resourceId = resources.getIdentifier("notch_width", "dimen", "android");
        int resourceId2 = resources.getIdentifier("notch_height", "dimen", "android");
        // Either notch resource being present is enough to use this pair, with 0 for a missing
        // side; the status-bar fallback runs only when both are absent.
        if (resourceId > 0 || resourceId2 > 0) {
            sizes[0] = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
            sizes[1] = resourceId2 > 0 ? resources.getDimensionPixelSize(resourceId2) : 0;
        } else {
            //Fall back to the status bar dimensions
            resourceId = resources.getIdentifier("status_bar_width", "dimen", "android");
            resourceId2 = resources.getIdentifier("status_bar_height", "dimen", "android");
            // If neither status-bar resource exists either, sizes stays {0, 0}.
            if (resourceId > 0 || resourceId2 > 0) {
                sizes[0] = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
                sizes[1] = resourceId2 > 0 ? resources.getDimensionPixelSize(resourceId2) : 0;
            }
        }
        return sizes;
    }


    /**
     * Huawei notch check
     */
    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invoked statically like the size lookup; any exception leaves ret false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) { } finally {
            // Returning from finally also discards anything thrown in the try block, so this
            // method never throws and reports false on failure.
            return ret;
        }
    }


    /**
     * Meizu notch check
     */
    private static boolean hasNotchMeizu(Activity activity) {
        DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        // Display flag marking a notch screen
        int FLAG_NOTCH_SCREEN_SUPPORT = 0x20000000;
        // The test is true when that bit is set on the default display, whatever the other flag
        // bits hold.
        return ((display.getFlags() & FLAG_NOTCH_SCREEN_SUPPORT) != 0) ? true : false;
    }

    /**
     * Xiaomi notch check
     */
    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            // SystemProperties is a hidden platform class reached by reflection; getInt falls back
            // to 0 when the property is unset, and only the value 1 counts as a notch.
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method method = aClass.getMethod("getInt", String.class, int.class);
            ret = (int) method.invoke(aClass, "ro.miui.notch", 0) == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // As in hasNotchHw, the return in finally means failures yield false instead of
            // propagating.
            return ret;
        }
    }


    /**
     * OPPO notch check
     */
    private static boolean hasNotchOPPO(Activity activity) {
        // The answer comes only from the package manager's system feature list, with no
        // reflection.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * VIVO notch check
     */
    private static boolean hasNotchVIVO(Activity activity) {
        try {
            Class<?> c = Class.forName("android.util.FtFeature");
            Method get = c.getMethod("isFeatureSupport", int.class);
            // A missing class or method, or any other failure, lands in the catch and the method
            // returns false.
            return (boolean) get.invoke(c, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * NONE covers two cases: any device on API 28 or later, and an older device where no probe
     * matched.
     */
    public enum MobileType {NONE, HUAWEI, OPPO, XIAOMI, VIVO, MEIZU}
}
