/*
 * Stand-in for the wanzi channel SDK's log, over android.util.Log with the tag "WanziSDK".
 */
package com.wanzi.sdk.log;

public class Log {
    public static final String TAG = "WanziSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
