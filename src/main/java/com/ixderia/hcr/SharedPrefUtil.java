/*
 * Static get and put wrappers over one private SharedPreferences file named after the package,
 * opened through the Activity held by PrivacyHelper. Every call reopens the preferences through
 * that Activity, so PrivacyHelper must already hold one before any method here runs.
 */
package com.ixderia.hcr;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

	public static final String PRIVACY_KEY = "PRIVACY_KEY";

	public static int getInt(String key, int defValue) {
		// An absent key gives defValue; a key stored under another type throws ClassCastException.
		return getSharePreference().getInt(key, defValue);
	}

	public static float getFloat(String key, float defValue) {
		return getSharePreference().getFloat(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return getSharePreference().getLong(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSharePreference().getBoolean(key, defValue);
	}

	public static String getString(String key, String defValue) {
		return getSharePreference().getString(key, defValue);
	}

	public static void putFloat(String key, float value) {
		// commit() writes to disk synchronously on the calling thread and its success result is
		// ignored; every put here behaves the same.
		getSharePreference().edit().putFloat(key, value).commit();
	}

	public static void putInt(String key, int value) {
		getSharePreference().edit().putInt(key, value).commit();
	}

	public static void putLong(String key, long value) {
		getSharePreference().edit().putLong(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		getSharePreference().edit().putBoolean(key, value).commit();
	}

	public static void putString(String key, String value) {
		getSharePreference().edit().putString(key, value).commit();
	}

	private static SharedPreferences getSharePreference() {

		// A null Activity from PrivacyHelper makes this throw NullPointerException.
		return PrivacyHelper.getInstance().getActivity().getSharedPreferences(PrivacyHelper.getInstance().getActivity().getPackageName(),Context.MODE_PRIVATE);
	}
}
