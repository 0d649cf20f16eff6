/*
 * Adapts the SDK ad-plugin interface onto ADManager. Only two paths do real work: initAds and the
 * activity-based showWithScene, both forwarded to the ADManager singleton. Every other method is
 * empty, returns false or returns null, so the scene-only, positioned and native ad calls show
 * nothing.
 */
package com.dravemex;

import android.app.Activity;

import com.cynevel.sdk.plugin.ads.IAdsPlugin;
import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.plugin.ads.ISGNativeAdsListener;

public class AdsPlugin implements IAdsPlugin {

	@Override
	public void initAds(Activity activity) {
		ADManager.getInstance().initAds(activity);
	}

	@Override
	public void updateShowActivity(Activity activity) {
		//do nothing.
	}

	@Override
	public void initAdsConfig(Activity activity) {
		//do nothing.
	}

	@Override
	public Class<?> getSplashClass() {
		// Returning null supplies no splash activity class.
		return null;
	}

	@Override
	public void setAdsCallback(ISGAdsCallback pAdsCallback) {

	}

	@Override
	public void showWithScene(Activity PActivity,String PSceneName,ISGAdsCallback PAdsCallback) {
		// Results reach PAdsCallback through ADManager's SDK listener, either as success, reward
		// or failure.
		ADManager.getInstance().showAds(PActivity, PSceneName, PAdsCallback);
	}

	@Override
	public boolean isReady(String PSceneName) {

		// Always false; ADManager.isReady is not consulted.
		return false;
	}

	@Override
	public void showWithScene(String PSceneName, int x, int y, int width,
			int height, ISGAdsCallback PAdsCallback) {

	}

	@Override
	public void showWithScene(String PSceneName) {

	}

	@Override
	public void hideWithScene(String PSceneName) {

	}

	@Override
	public void showNativeAds(String PSceneName, ISGNativeAdsListener pAdsListener) {

	}

	@Override
	public void onNativeAdsClick() {

	}

	@Override
	public void onNativeAdsExposure() {

	}

	@Override
	public void clickAdWithScene(String PSceneName) {

	}

}
