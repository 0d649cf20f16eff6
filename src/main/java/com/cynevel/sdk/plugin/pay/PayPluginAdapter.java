package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;

/**
 * Gives IPayPlugin methods empty defaults, so a plugin overrides only what it supports.
 */
public abstract class PayPluginAdapter implements IPayPlugin {

	@Override
	public void pay(Activity activity, PayParams payParams, IPayCallBack payCallBack) {
	}

	@Override
	public void checkUnknownPay(DataBundle dataBundle, ISDKCallBack callBack) {
	}

	@Override
	public DataBundle getCustomData() {
		return null;
	}

	@Override
	public void showPaymentLimitation(Activity activity, String msg) {
	}
}
