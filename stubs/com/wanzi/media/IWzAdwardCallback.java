/*
 * Stand-in for the wanzi ad SDK's rewarded-ad callback.
 */
package com.wanzi.media;

public interface IWzAdwardCallback {

    void onShowSuccess();

    void onRreward(boolean success);

    void onShowError(int errorCode, String message);
}
