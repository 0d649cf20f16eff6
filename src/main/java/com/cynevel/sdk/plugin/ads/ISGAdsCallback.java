/*
 * Ad outcomes; AdsProxy calls onFail with -1 when no plug-in exists.
 */
package com.cynevel.sdk.plugin.ads;

public interface ISGAdsCallback {

	void onSuccess();

	void onFail(int code, String message);

	void onReward(boolean isReward);
}
