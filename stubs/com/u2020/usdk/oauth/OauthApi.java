/*
 * Stand-in for the u2020 OAuth sign-in SDK, which can't be had here. It reads WeChat's answer with
 * the WeChat open SDK and logs its error code and auth code under the tag "OauthApi".
 */
package com.u2020.usdk.oauth;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class OauthApi {
    private static final OauthApi instance = new OauthApi();
    private static final String WX_APP_ID = "wx_app_id";

    public static OauthApi getInstance() {
        return instance;
    }

    public String getWXAppId() {
        return WX_APP_ID;
    }

    public void onWXResp(Bundle bundle) {
        SendAuth.Resp resp = new SendAuth.Resp(bundle);
        Log.i("OauthApi", "onWXResp errCode=" + resp.errCode + " code=" + resp.code);
    }
}
