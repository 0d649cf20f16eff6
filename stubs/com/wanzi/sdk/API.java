/*
 * Stand-in for the wanzi channel SDK (sign-in, billing, ads), which can't be had here. It answers
 * at once through the SDKCallBack given to initSDK: every sign-in is a new channel user with new
 * ids, every payment is unpaid (code 11) unless a test's own call set the next result, and the
 * player confirms the exit dialog unless a test's own call has them decline it.
 */
package com.wanzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.wanzi.PayParams;
import com.wanzi.SDKCallBack;
import com.wanzi.UserExtraData;
import com.wanzi.sdk.log.Log;
import com.wanzi.sdk.model.SDKUser;

import java.util.UUID;

public class API {
    public static final int PAY_SUCCESS = 10;
    public static final int PAY_FAIL = 11;

    private static final API instance = new API();
    private SDKCallBack callBack;
    private int nextPayResult = PAY_FAIL;
    private SDKUser nextLoginUser;
    private boolean nextExitResult = true;

    public interface IAgreementCallBack {
        void onAgree();
    }

    public static API getInstance() {
        return instance;
    }

    /**
     * The player accepts the channel's agreement.
     */
    public void showAgreement(Activity activity, IAgreementCallBack callBack) {
        callBack.onAgree();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void setScreenOrientation(int orientation) {
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        this.callBack = callBack;
        callBack.onInitResult(0);
    }

    public String getChannel() {
        return "wanzi";
    }

    public void login(Activity activity) {
        SDKUser user = nextLoginUser;
        nextLoginUser = null;
        if (user == null) {
            String userId = UUID.randomUUID().toString();
            user = new SDKUser(userId, "uid-" + userId.substring(0, 8), UUID.randomUUID().toString());
        }
        callBack.onLoginResult(user);
    }

    public void logout(Activity activity) {
        callBack.onLogoutResult(0);
    }

    public void pay(Activity activity, PayParams payParams) {
        Log.i("pay " + payParams);
        int result = nextPayResult;
        nextPayResult = PAY_FAIL;
        callBack.onPayResult(result);
    }

    public void exit(Activity activity) {
        boolean result = nextExitResult;
        nextExitResult = true;
        callBack.onExitResult(result);
    }

    public void reportUserInfo(Activity activity, UserExtraData data) {
        Log.i("reportUserInfo " + data);
    }

    /**
     * For tests: the result of the next payment (10 paid, 11 failed, 33 cancelled).
     */
    public void setNextPayResult(int resultCode) {
        nextPayResult = resultCode;
    }

    /**
     * For tests: whether the player confirms the next exit dialog.
     */
    public void setNextExitResult(boolean isExit) {
        nextExitResult = isExit;
    }

    /**
     * For tests: the user of the next sign-in.
     */
    public void setNextLoginUser(SDKUser user) {
        nextLoginUser = user;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
