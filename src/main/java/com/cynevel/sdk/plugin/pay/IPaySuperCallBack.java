package com.cynevel.sdk.plugin.pay;

/**
 * A pay callback whose successes PayProxy checks afterwards with PayCheckMgr; a failed check
 * comes to onFail.
 */
public interface IPaySuperCallBack extends IPayCallBack {
}
