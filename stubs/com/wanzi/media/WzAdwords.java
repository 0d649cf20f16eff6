/*
 * Stand-in for the wanzi ad SDK, which can't be had here: a rewarded ad is shown at once and the
 * player watches it to the end, unless a test's own call has them close it first.
 */
package com.wanzi.media;

import android.app.Activity;

public class WzAdwords {
    private static final WzAdwords instance = new WzAdwords();
    private boolean nextRewarded = true;

    public interface IInitCallback {
        void onFinish();
    }

    public static void initialize(Activity activity, IInitCallback callback) {
        callback.onFinish();
    }

    public static WzAdwords getInstance() {
        return instance;
    }

    public void showAdwards(Activity activity, IWzAdwardCallback callback) {
        callback.onShowSuccess();
        boolean rewarded = nextRewarded;
        nextRewarded = true;
        callback.onRreward(rewarded);
    }

    /**
     * For tests: whether the player watches the next ad to its reward.
     */
    public void setNextRewarded(boolean rewarded) {
        nextRewarded = rewarded;
    }
}
