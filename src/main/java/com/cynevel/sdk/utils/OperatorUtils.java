/*
 * Carrier reads through TelephonyManager, giving "" on null or failure.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorUtils {

	/**
	 * The SIM operator's name, "" when there is none.
	 */
	public static String getOperator(Context context) {
		// Any exception while reaching the service or reading the name gives "".
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperatorName();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}
}
