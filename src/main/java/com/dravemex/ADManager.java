/*
 * Wraps an ad SDK behind one shared instance. initAds starts the SDK and logs when it reports it
 * has finished. The three-argument showAds asks the SDK to show an ad and passes each SDK event
 * (shown, reward outcome, error) on to the caller's callback. The other members either do nothing
 * or report a fixed result.
 */
package com.dravemex;

import android.app.Activity;

import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.utils.SGDebug;
import com.wanzi.media.IWzAdwardCallback;
import com.wanzi.media.WzAdwords;

public class ADManager {
	private  ISGAdsCallback isGAdsCallback;

	/**
	 * Created eagerly when the class loads, so every caller of getInstance gets this same object.
	 */
	private static final ADManager instance = new ADManager();
	
	public static ADManager getInstance() {
		return  instance;
	}
        public void initAds(final Activity activity) {
		WzAdwords.initialize(activity, new WzAdwords.IInitCallback() {
			@Override
			public void onFinish() {
				SGDebug.i( "wanzi ad init finish");
			}
		});
	}

	/**
	 * Always answers false; it does not ask the SDK whether an ad is loaded.
	 */
	public boolean isReady(Activity activity, String sceneName) {
		return false;
	}

	//加载-展示-回调的广告接口
	public void showAds(final Activity activity, final String sceneName, final ISGAdsCallback pSGAdsCallback) {
		SGDebug.d("ShowAd: " + sceneName);
		// pSGAdsCallback must be non-null, because each of the three events calls it directly.
		WzAdwords.getInstance().showAdwards(activity, new IWzAdwardCallback() {
			@Override
			public void onShowSuccess() {
				SGDebug.e("onShowSuccess");
				pSGAdsCallback.onSuccess();
			}

			@Override
			public void onRreward(boolean success) {
				SGDebug.e("onRreward :" + success);
				// Forwarded either way, so the caller learns how the ad ended.
				pSGAdsCallback.onReward(success);
			}

			@Override
			public void onShowError(int errorCode, String message) {
				// The scene name appears only in this log line; the SDK call itself is not given
				// it.
				SGDebug.e("ShowAd: " + sceneName + " error: " + errorCode + " msg: " + message);
				pSGAdsCallback.onFail(errorCode, message);
			}
		});
	}
	/**
	 * This overload has no callback and shows nothing.
	 */
	public void showAds(Activity PActivity, String PSceneName) {

	}

	public void hideAds(Activity PActivity, String PSceneName) {

	}

	public void setAdsCallback(ISGAdsCallback pISGAdsCallback) {
	}

}
