package com.cynevel.sdk.utils;

import android.app.Dialog;

/**
 * Holds the loading dialog shown while a payment runs.
 */
public class LoadingDialogMrg {
	private static final LoadingDialogMrg instance = new LoadingDialogMrg();
	private Dialog mLoadingDialog;

	public static LoadingDialogMrg getInstance() {
		return instance;
	}

	public void cancelLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		mLoadingDialog = null;
	}
}
