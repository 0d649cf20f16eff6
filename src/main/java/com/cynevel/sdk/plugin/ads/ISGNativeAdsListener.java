/*
 * Declares no methods; IAdsPlugin.showNativeAds takes it as its listener.
 */
package com.cynevel.sdk.plugin.ads;

public interface ISGNativeAdsListener {
}
