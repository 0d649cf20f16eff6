package com.cynevel.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler on the main thread, made once by SGProxy.init.
 */
public class HandlerUtils {
	private static Handler mainHandler;

	public static void init(Context context) {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
	}
}
