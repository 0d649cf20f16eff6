package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values of the application's manifest meta-data.
 */
public class DeviceUtil {
    private static final String META_APP_KEY = "SG_APP_KEY";
    private static final String META_CHANNEL = "UMENG_CHANNEL";

    /**
     * The application's manifest meta-data; null when it can't be read.
     */
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The value as text; null when the key or the meta-data is absent.
     */
    public static String getAppMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getAppKey(Context context) {
        return getAppMetaData(context, META_APP_KEY);
    }

    public static String getUmengChannel(Context context) {
        return getAppMetaData(context, META_CHANNEL);
    }
}
