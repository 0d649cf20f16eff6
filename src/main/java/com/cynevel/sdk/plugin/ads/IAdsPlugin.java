/*
 * The operations of an ads plug-in; AdsProxy calls initAds on each init and forwards showWithScene
 * with an activity. The three showWithScene overloads take an activity, a position and size, or
 * only the scene name.
 */
package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

/**
 * An ads plug-in (type 601).
 */
public interface IAdsPlugin {

	void initAds(Activity activity);

	void updateShowActivity(Activity activity);

	void initAdsConfig(Activity activity);

	Class<?> getSplashClass();

	void setAdsCallback(ISGAdsCallback callback);

	void showWithScene(Activity activity, String sceneName, ISGAdsCallback callback);

	boolean isReady(String sceneName);

	void showWithScene(String sceneName, int x, int y, int width, int height, ISGAdsCallback callback);

	void showWithScene(String sceneName);

	void hideWithScene(String sceneName);

	void showNativeAds(String sceneName, ISGNativeAdsListener listener);

	void onNativeAdsClick();

	void onNativeAdsExposure();

	void clickAdWithScene(String sceneName);
}
