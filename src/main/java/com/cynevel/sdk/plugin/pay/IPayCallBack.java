/*
 * Pay outcomes, each with a code, a message and the order's PayParams.
 */
package com.cynevel.sdk.plugin.pay;

public interface IPayCallBack {

	void onSuccess(int pCode, String pMessage, PayParams pPayParams);

	void onFail(int pCode, String pMessage, PayParams pPayParams);
}
