/*
 * PayPluginAdapter gives empty defaults to every method except getPayPluginType, which each
 * plug-in built on it must write; pay reports through IPayCallBack.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;

/**
 * A pay plug-in (types 201, 202, 203).
 */
public interface IPayPlugin {

	void pay(Activity activity, PayParams payParams, IPayCallBack payCallBack);

	int getPayPluginType();

	void checkUnknownPay(DataBundle dataBundle, ISDKCallBack callBack);

	DataBundle getCustomData();

	void showPaymentLimitation(Activity activity, String msg);
}
