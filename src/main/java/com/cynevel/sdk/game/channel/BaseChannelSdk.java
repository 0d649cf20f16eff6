/*
 * Abstract base for channel SDK adapters. init captures the activity and copies orientation,
 * delivery mode and the login requirement from the SGProxy singleton. It also registers this
 * object for activity callbacks and builds the order event manager and the pay event URL.
 * Subclasses then call initDeviceActivation to report an activation, or loginBoundRequest to
 * exchange a channel token with the server. Both calls go through LoginTask and answer
 * asynchronously through listener callbacks, and a successful login also stores the returned user
 * id in mSdkUserId.
 */
package com.cynevel.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.game.order.OrderEventMrg;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import org.json.JSONObject;

/**
 * 通道SDK父类
 *
 *
 */
public abstract class BaseChannelSdk extends ActivityListenerAdapter {
    protected Activity mActivity;//上下文
    protected boolean isLandScape = false;  //是否是横屏
    protected String urlNickname = "";
    /**
     * This is copied from SGProxy in init and stays false until init runs.
     */
    protected boolean isServerNotifyDeliverGoods; //是否由服务端通知发货
    protected String payEventUrl = "";
    protected boolean isNeedLogin;  // 是否需要登录
    protected OrderEventMrg mOrderEventMrg;
    /**
     * It stays empty until a response with code 2000 arrives, and each later successful login
     * overwrites it.
     */
    protected String mSdkUserId ="";  //sdk的用户id

    /**
     * Until this runs, mActivity and mOrderEventMrg are null and payEventUrl is empty.
     */
    public void init(Activity activity, KJSONObject ext) {
        mActivity = activity;
        SGProxy.getInstance().registerActivityListener(this);
        isLandScape = SGProxy.getInstance().isLandscape();
        isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
        isNeedLogin = SGProxy.getInstance().isNeedLogin();
        mOrderEventMrg = new OrderEventMrg(mActivity);
        // A subclass can set urlNickname before calling init to replace the app key. Only an empty
        // value falls back to the app key, and the pay event URL is built from whichever value
        // remains.
        if (TextUtils.isEmpty(urlNickname)) {
            urlNickname = DeviceUtil.getAppKey(mActivity);
        }
        payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
    }

    /**
     * <pre>
     * 上报渠道激活数据
     *
     * @param activity   上下文
     * @param sub_channel 次渠道标识
     */
    protected void initDeviceActivation(Activity activity, final String sub_channel) {
        try {
            // The request is asynchronous, so this try only catches exceptions thrown while
            // building or queueing it, not outcomes delivered later to the listener.
            LoginTask.newInstance().doRequestDeviceActivation(activity, sub_channel, new IJsonObjectHttpListener() {
                @Override
                public void onResponse(JSONObject response) {
                    SGDebug.d("initDeviceActivation Response：" + response.toString());
                    // Only code 2000 counts as success, and the outcome is just logged; nothing is
                    // passed back to the caller.
                    if (response.optInt("code") == 2000) {
                        SGDebug.d("initDeviceActivation success " + sub_channel);
                    } else {
                        SGDebug.d("initDeviceActivation Error " + sub_channel);
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SGDebug.e("initDeviceActivation Exception: " + e.getMessage());
        }
    }

    /**
     * 登录验证绑定
     * @param context 上下文
     * @param loginType 登录类型
     * @param returnType  返回类型
     * @param token 渠道授权token
     * @param ext 渠道数据
     * @param pSGLoginCallback 账号及服务端登录结果回调
     */
    protected void loginBoundRequest(Context context, String loginType, String returnType, String token,
                                     KJSONObject ext, final ISGLoginCallback pSGLoginCallback) {
        // Each path through this listener ends in one callback: success with filled login data, or
        // failure with a message that names the step that failed.
        IJsonObjectHttpListener httpListener = new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                boolean isRequestSuccess = false;
                VoSGLoginData loginData = null; //保存登录数据
                String message = "网络请求异常或所返回的数据不是JSON";

                SGDebug.i("LoginTask-->" + response);
                try {
                    if (response != null) {
                        // 登录成功
                        if (response.optInt("code") == 2000) {
                            loginData = new VoSGLoginData();
                            JSONObject jSONObject = response.optJSONObject("data");

                            // Keys missing from data become empty strings through optString. If
                            // the data object itself is missing, these reads throw, and the catch
                            // below turns that into a parse-failure callback.
                            mSdkUserId = jSONObject.optString("mid");
                            loginData.mid = jSONObject.optString("mid");
                            loginData.token = jSONObject.optString("token");
                            loginData.username = jSONObject.optString("username");
                            loginData.pwd = jSONObject.optString("pwd");
                            loginData.cid = jSONObject.optString("cid");
                            loginData.cname = jSONObject.optString("cname");
                            loginData.chead = jSONObject.optString("chead");
                            // Unlike the string fields, ret_ext stays null when it is absent.
                            loginData.retExtJSON = jSONObject.optJSONObject("ret_ext");
                            isRequestSuccess = true;
                            SGDebug.d("LoginTask-->" + loginData.toString());
                            message = "登录成功";
                        } else {
                            message = "登录失败,服务端返回code!=2000";
                        }
                    } else {
                        message = "登录失败,服务端返回的参数异常";
                    }
                } catch (Exception e) {
                    message = "登录失败,解析服务端返回的参数异常";
                    e.printStackTrace();
                }
                // A null callback is accepted, and the result is then dropped.
                if(pSGLoginCallback != null){
                    pSGLoginCallback.onCallback(isRequestSuccess, loginData, message);
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                SGDebug.print_w("LoginTask error-->" + error);
                if (pSGLoginCallback != null) {
                    pSGLoginCallback.onCallback(false, null, "网络请求异常或所返回的数据不是JSON");
                }
            }
        };
        // This picks the six-argument overload, which posts to the login URL chosen by
        // getUrlLogin.
        LoginTask.newInstance().doRequest(context, loginType, returnType, token, ext, httpListener);
    }

}
