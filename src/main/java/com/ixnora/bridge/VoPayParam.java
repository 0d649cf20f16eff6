/*
 * Read-only view over the SDK params JSON. It supplies channel credentials and per-product pay
 * data, and each getter returns a default ("" or "0") when a key or section is absent.
 */
package com.ixnora.bridge;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * 支付接口 参数
 */
public class VoPayParam {

    private KJSONObject mSdkParamsJSON;
    private KJSONObject mPayDataJSON;

    /**
     * The payData section is extracted once, here. With null params both fields stay null, and
     * every getter returns its default.
     */
    public VoPayParam(KJSONObject sdkParamsJSON) {
        mSdkParamsJSON = sdkParamsJSON;
        if (sdkParamsJSON != null) {
            mPayDataJSON = sdkParamsJSON.getJSONObject("payData");
        }
    }

    /**
     * Reads "channel" first and falls back to the second key only when "channel" is absent; if
     * neither exists the result is "".
     */
    public String getAppId() {
        String returnAppId = "";
        if (mSdkParamsJSON != null) {
            KJSONObject channelJSON = mSdkParamsJSON.getJSONObject("channel");
            if (channelJSON == null) {
                channelJSON = mSdkParamsJSON.getJSONObject("pmqyjyjtmb");
            }
            if (channelJSON != null) {
                returnAppId = channelJSON.getString("appId");
            }
        }
        return returnAppId;
    }

    /**
     * Uses the same channel lookup and fallback as getAppId, but reads appKey.
     */
    public String getAppKey() {
        String returnAppKey = "";
        if (mSdkParamsJSON != null) {
            KJSONObject channelJSON = mSdkParamsJSON.getJSONObject("channel");
            if (channelJSON == null) {
                channelJSON = mSdkParamsJSON.getJSONObject("pmqyjyjtmb");
            }
            if (channelJSON != null) {
                returnAppKey = channelJSON.getString("appKey");
            }
        }
        return returnAppKey;
    }

    /**
     * Price stays a string and is not parsed. For example, payData {"p1":{"price":"6"}} gives "6"
     * for "p1", while an unknown "p2" or a missing price gives "0".
     */
    public String getPayPrice(String productId) {
        String price = "0";
        if (mPayDataJSON != null) {
            KJSONObject productPayData = mPayDataJSON.getJSONObject(productId);
            if (productPayData != null) {
                price = productPayData.getString("price", "0");
            }
        }
        return price;
    }

    public String getPayProductName(String productId) {
        String productName = "";
        if (mPayDataJSON != null) {
            KJSONObject productPayData = mPayDataJSON.getJSONObject(productId);
            if (productPayData != null) {
                productName = productPayData.getString("name", "");
            }
        }
        return productName;
    }

    /**
     * optString handles a missing key, so only null params needs its own check.
     */
    public String getUrlNickname() {
        return mSdkParamsJSON != null ? mSdkParamsJSON.optString("urlNickname") : "";
    }
}
