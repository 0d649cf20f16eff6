/*
 * A singleton holding at most one ads plug-in. init creates it from the plug-in config and
 * initialises it with the activity, and showWithScene forwards to it.
 */
package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.SGDebug;

/**
 * Hands ads on to the configured ads plug-in.
 */
public class AdsProxy {
	private static final AdsProxy instance = new AdsProxy();
	private IAdsPlugin mAdsPlugin;

	public static AdsProxy getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		// Null when no ads class is configured or it can't be created; a configured class that
		// doesn't implement IAdsPlugin throws ClassCastException here.
		mAdsPlugin = (IAdsPlugin) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_ADS);
		if (mAdsPlugin != null) {
			SGDebug.i(this, "adsPlugin 成功初始化:" + mAdsPlugin.getClass().getName());
			mAdsPlugin.initAds(activity);
		}
	}

	/**
	 * Without an ads plug-in the callback gets onFail.
	 */
	public void showWithScene(Activity activity, String sceneName, ISGAdsCallback callback) {
		if (mAdsPlugin != null) {
			mAdsPlugin.showWithScene(activity, sceneName, callback);
		} else if (callback != null) {
			callback.onFail(-1, "adsPlugin 未成功初始化");
		}
	}
}
