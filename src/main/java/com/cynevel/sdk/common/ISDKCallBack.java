/*
 * Declares no methods; IPayPlugin.checkUnknownPay takes it as its callback.
 */
package com.cynevel.sdk.common;

public interface ISDKCallBack {
}
