/*
 * Receives WeChat OpenSDK callbacks in a screen with no UI. It builds an IWXAPI with the app ID
 * from OauthApi and hands it the incoming intent. Auth responses are serialised to a Bundle and
 * forwarded to OauthApi, and the activity then closes itself.
 */
package com.ixdelin.w8i9cltj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2020.usdk.oauth.OauthApi;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";

	/**
	 * Created in onCreate and reused by onNewIntent for later intents delivered to the same
	 * instance.
	 */
	private IWXAPI iwxapi;



	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, this + "WXEntryActivity onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
		// The third argument turns off the OpenSDK signature check. Passing this activity as the
		// handler routes results to onReq and onResp.
		iwxapi = WXAPIFactory.createWXAPI(this, OauthApi.getInstance().getWXAppId(),false);
		iwxapi.handleIntent(getIntent(),this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG, this + "WXEntryActivity onNewIntent() called with: intent = [" + intent + "]");
		iwxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	/**
	 * Every response is serialised with toBundle, because OauthApi receives a Bundle and not the
	 * response object.
	 */
	@Override
	public void onResp(BaseResp baseResp) {
		Bundle wxBundle = new Bundle();
		Log.i(TAG,"WxEntryActivity....");
		baseResp.toBundle(wxBundle);
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登陆事件
			// Other response types skip this block and just close the activity.
			OauthApi.getInstance().onWXResp(wxBundle);
		}
		finish();
	}
}
