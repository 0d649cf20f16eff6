/*
 * Stand-in for the wanzi channel SDK (sign-in, billing, ads), which can't be had here: the
 * callback through which com.wanzi.sdk.API answers.
 */
package com.wanzi;

import com.wanzi.sdk.model.ExtensionBean;
import com.wanzi.sdk.model.SDKUser;

public interface SDKCallBack {

    void onInitResult(int resultCode);

    void onLoginResult(SDKUser user);

    void onAuthentication(SDKUser user);

    void onLogoutResult(int resultCode);

    /**
     * 10 paid, 11 failed, 33 cancelled.
     */
    void onPayResult(int resultCode);

    void onExitResult(boolean isExit);

    void onExtension(ExtensionBean extensionBean);
}
