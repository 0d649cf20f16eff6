/*
 * Static helpers for device and app values; the IMEI, MAC address and version name reads catch any
 * exception and give "". The device id is kept in private shared preferences under sg_device. The
 * OAID is held in memory and is "" until setOAID stores one.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cynevel.sdk.Version;

import java.util.UUID;

/**
 * Device and app values for the SDK's reports.
 */
public class DeviceUtil {
	private static final String PREFS = "sg_device";
	private static final String KEY_DEVICE_ID = "device_id";
	private static String oaid = "";

	public static String getAppKey(Context context) {
		// Delegates to the sgtool DeviceUtil of the same name; the full name is needed because
		// both classes are called DeviceUtil.
		return com.ixderia.sgsdkproject.sgtool.DeviceUtil.getAppKey(context);
	}

	public static String getChannel(Context context) {
		return com.ixderia.sgsdkproject.sgtool.DeviceUtil.getUmengChannel(context);
	}

	/**
	 * Made once and kept for the install.
	 */
	public static synchronized String getNewDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String deviceId = prefs.getString(KEY_DEVICE_ID, null);
		// The method is synchronized, so two first calls can't both see null and store different
		// ids.
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is on disk before it is returned.
			prefs.edit().putString(KEY_DEVICE_ID, deviceId).commit();
		}
		return deviceId;
	}

	/**
	 * "" where the platform refuses it.
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A SecurityException, or any other exception here, is caught and gives "".
			String imei = tm.getImei();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOSType() {
		return "android";
	}

	public static String getVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package info; a missing package gives "", but a null
			// versionName is returned as null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSdkVersion() {
		return Version.VER;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOAID(Context context) {
		return oaid;
	}

	public static void setOAID(String value) {
		oaid = value;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
