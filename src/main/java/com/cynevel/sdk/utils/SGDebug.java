package com.cynevel.sdk.utils;

import android.util.Log;

/**
 * SDK log. d/i/v/w/e write only in debug mode, which SGProxy sets from the manifest's SG_DEBUG;
 * the print_ forms always write. A leading caller is put before the message: a String as it is,
 * any other object by its class name.
 */
public class SGDebug {
	private static final String TAG = "SGDebug";
	private static boolean isDebug = false;

	public static void setDebugMode(boolean debug) {
		isDebug = debug;
	}

	private static String withCaller(Object caller, String msg) {
		String name = caller instanceof String ? (String) caller : caller.getClass().getSimpleName();
		return name + ": " + msg;
	}

	public static void d(String msg) {
		if (isDebug) Log.d(TAG, msg);
	}

	public static void d(Object caller, String msg) {
		d(withCaller(caller, msg));
	}

	public static void i(String msg) {
		if (isDebug) Log.i(TAG, msg);
	}

	public static void i(Object caller, String msg) {
		i(withCaller(caller, msg));
	}

	public static void v(String msg) {
		if (isDebug) Log.v(TAG, msg);
	}

	public static void w(String msg) {
		if (isDebug) Log.w(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug) Log.e(TAG, msg);
	}

	public static void print_d(String msg) {
		Log.d(TAG, msg);
	}

	public static void print_i(String msg) {
		Log.i(TAG, msg);
	}

	public static void print_w(String msg) {
		Log.w(TAG, msg);
	}

	public static void print_w(Object caller, String msg) {
		print_w(withCaller(caller, msg));
	}

	public static void print_e(String msg) {
		Log.e(TAG, msg);
	}
}
