/*
 * A singleton that only logs each result, and only in debug mode.
 */
package com.cynevel.sdk.utils;

/**
 * Receives the permission results that the activities hand on.
 */
public class PermissionHelper {
	private static final PermissionHelper instance = new PermissionHelper();

	public static PermissionHelper getInstance() {
		return instance;
	}

	public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Stops at the shorter array: 2 permissions with 1 result log one line.
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			SGDebug.d("permission " + permissions[i] + " request " + requestCode + " result " + grantResults[i]);
		}
	}
}
