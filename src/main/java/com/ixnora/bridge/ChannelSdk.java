/*
 * Connects the host SDK's channel layer to the channel SDK's API through one process-wide
 * instance. Login runs in two stages. The channel SDK's login callback stores the channel user ID,
 * uid and token, then loginCheck binds them on the game server, reports the result through SGProxy
 * and starts the heartbeat on success. Payment first records an order event with the order server;
 * only when server-notified delivery is on and that call succeeds is the order handed to the
 * channel SDK, whose onPayResult later answers the stored callback. Lifecycle calls go to the base
 * class first, then to the channel SDK.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.game.channel.BaseChannelSdk;
import com.cynevel.sdk.game.channel.ISGLoginCallback;
import com.cynevel.sdk.game.channel.VoSGLoginData;
import com.cynevel.sdk.game.order.IOrderCallback;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.ToastUtil;
import com.wanzi.SDKCallBack;
import com.wanzi.sdk.API;
import com.wanzi.sdk.log.Log;
import com.wanzi.sdk.model.ExtensionBean;
import com.wanzi.sdk.model.SDKUser;

import java.util.Map;

public class ChannelSdk extends BaseChannelSdk{

    /**
     * Empty or null means no channel login is held; login and pay both branch on it. Logout and a
     * failed server bind reset it to an empty string.
     */
    private String channelUserId;                                // 渠道返回的用户ID
    private UserInfos mUserInfos;
    private IExitListener pexitListener;
    private Map<String,String> cusParams;
    /**
     * Together with iparams, holds the latest pay request so the asynchronous onPayResult can
     * answer it; each new pay call overwrites both.
     */
    private IPayCallBack ipayCallBack;
    private PayParams iparams;
    private VoPayParam mVoPayParam;                               // 支付配置信息

    // 角色信息
    private UserExtraData roleInfo;
    /**
     * Both are filled from the game server's login answer: sSdkOpenId is packed into pay events
     * and sSdkMidId is the member ID handed to the heartbeat.
     */
    public String sSdkOpenId = "";
    public String sSdkMidId = "";
    private String token;
    private String uid;
    private Map<String, String> loginCustomParams;
    /**
     * Event data of the order being paid, reused when onPayResult reports the outcome to the order
     * server.
     */
    private Map<String, String> ipayParamsMap;
    private boolean isLogin = false;
    /**
     * Shared mutable role snapshot: submitExtraData writes role fields into it, and
     * HeartbeatManager reads it and overwrites s_account before each beat.
     */
    private KJSONObject info = KJSONObject.createJsonObject();

    private static final ChannelSdk instance = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return instance;
    }

    /**
     * Posts the channel credentials to the game server through the base class's loginBoundRequest,
     * with vChannelId sent as appid. On success the returned member data is mapped into UserInfos,
     * the heartbeat starts and SGProxy is notified. On failure channelUserId is cleared, so the
     * next login call opens the channel login again instead of repeating this bind.
     */
    private void loginCheck(String vChannelId, String userID,String token, String uid, final Map<String, String> customParams) {
        try {
            KJSONObject dataObject = KJSONObject.createJsonObject();
            dataObject.put("userid", userID);
            dataObject.put("uid", uid);
            dataObject.put("token", token);
            dataObject.put("appid", vChannelId);

            ISGLoginCallback callback = new ISGLoginCallback() {
                @Override
                public void onCallback(boolean success, VoSGLoginData data,String msg) {
                    if(success ) {
                        mUserInfos = new UserInfos();
                        // A success with null data still notifies success, but with an empty
                        // UserInfos and whatever sSdkMidId already held.
                        if (data != null) {
                            mUserInfos.setUserId(data.mid);
                            mUserInfos.setToken(data.token);
                            mUserInfos.setUserName(data.cname);
                            mUserInfos.setNickName(data.cname);
                            mUserInfos.setAvatarUrl(data.chead);
                            sSdkOpenId = data.cid;
                            sSdkMidId = mUserInfos.getUserId();
                        }

                        isLogin =  true;
                        SGDebug.i("请求游戏服务器成功！");
                        // startHeartbeat ignores this call while a heartbeat is running, so a
                        // repeated login keeps the earlier member ID until logout stops it.
                        HeartbeatManager.getInstance().startHeartbeat(mActivity, sSdkMidId);
                        SGProxy.getInstance().notifyLoginSuccess(mUserInfos, customParams);

                    }else {
                        channelUserId = "";
                        isLogin = false;
                        SGDebug.e("请求游戏服务器失败！");
                        SGProxy.getInstance().notifyLoginFail(202, msg, customParams);
                    }
                }
            };
            loginBoundRequest(mActivity, "wanzi_mini", "mid",token, dataObject, callback);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the order into the channel's pay parameters and starts channel payment. A failure
     * while converting, building or submitting is reported to the callback as 302, and the channel
     * is never reached.
     */
    private void payStart(final PayParams params, final IPayCallBack pIPayCallBack, final Map<String, String> ipayParamsMap) {

        this.ipayParamsMap =ipayParamsMap;
        String price = params.getPrice();//字符值
        int priceinit = 0;
        try {
            // The price string goes through AmountUtils.changeF2Y and the result must parse as a
            // whole integer, or the payment fails here with 302.
            priceinit = Integer.parseInt(AmountUtils.changeF2Y(price));
        }catch (Exception e){
            e.printStackTrace();
            pIPayCallBack.onFail(302, "支付失败", params);
            return;
        }
        try {
            com.wanzi.PayParams vWanziPayParams = new com.wanzi.PayParams();
            vWanziPayParams.setBuyNum(1);
            vWanziPayParams.setCoinNum(100);
            vWanziPayParams.setExtension(params.getAppOrderId());//订单号
            vWanziPayParams.setPrice(priceinit);//价格/元
            vWanziPayParams.setProductId(params.getProductId());//商品ID
            vWanziPayParams.setProductName(params.getProductName());//商品名称
            vWanziPayParams.setProductDesc(params.getProductDesc());//商品描述
            //在Appgame自定义字段传的Bundle
            Bundle bb = params.getExtraInfo();
            String roleId = bb.getString("roleId");
            String roleName = bb.getString("roleName");
            String roleLevel = bb.getString("roleLevel");
            String zoneId = bb.getString("zoneId");
            String zoneName = bb.getString("zoneName");
            String vipLevel = bb.getString("vipLevel");

            vWanziPayParams.setRoleId(roleId);//角色ID
            vWanziPayParams.setRoleName(roleName);//角色名
            vWanziPayParams.setRoleLevel(Integer.parseInt(roleLevel));//等级
            vWanziPayParams.setServerId(zoneId);//区服
            vWanziPayParams.setServerName(zoneName);//区服名
            vWanziPayParams.setVip(vipLevel + "");
            API.getInstance().pay(mActivity, vWanziPayParams);
        }catch (Exception e){
            SGDebug.e(e.getMessage());
            pIPayCallBack.onFail(302, "支付失败", params);
        }
    }

    /**
     * Stores the listener and params for onExitResult, then starts the channel's exit flow on the
     * UI thread. The listener is called only when the channel confirms the exit.
     */
    public void exit(final Activity pActivity, Map<String, String> cusParams,IExitListener pexitListener) {
        SGDebug.d(this, "exit");
        this.pexitListener = pexitListener;
        this.cusParams = cusParams;

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.getInstance().exit(pActivity);
            }
        });
    }


    /**
     * Returns the live shared object rather than a copy, so the heartbeat's write to s_account
     * changes it for every reader.
     */
    public KJSONObject getCurrentRoleInfo(){
        return info;
    }



    /**
     * Must run before pay, because pay reads mVoPayParam for default prices and product names and
     * uses urlNickname for the notify URL; UserPlugin's constructor calls it. urlNickname is set
     * before super.init.
     */
    @Override
    public void init(final Activity pActivity, final KJSONObject pURLParamsJson) {
        OrderEventUtils.setPayType(DeviceUtil.getChannel(pActivity));
        mVoPayParam = new VoPayParam(pURLParamsJson);
        urlNickname = mVoPayParam.getUrlNickname();
        super.init(pActivity, pURLParamsJson);
        UserProxy.getInstance().setHasExitDialog(true);


    }

    /**
     * With channel credentials already held, the channel login is skipped and the server bind runs
     * directly. Otherwise the channel login opens, and its onLoginResult runs the bind later. The
     * params are kept in a field because that result arrives asynchronously.
     */
    public void login(Activity pActivity, Map<String, String> cusParams) {
       this.loginCustomParams = cusParams;
        if (!TextUtils.isEmpty(channelUserId)) {
            SGDebug.print_e("--渠道sdk是否登录成功 login--");
            loginCheck("3108", channelUserId,token,uid,loginCustomParams);
        } else {
            SGDebug.print_e("login----未登录，请求登录");
            API.getInstance().login(pActivity);
        }
    }


    /**
     * Session state is cleared and the heartbeat stopped in onLogoutResult, not here.
     */
    public void logout(Activity pActivity) {
        SGDebug.d("logout");
        API.getInstance().logout(pActivity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        API.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back press opens the channel exit flow without storing a listener, so onExitResult uses
     * whatever listener and params an earlier exit call left, if any.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        API.getInstance().exit(this.mActivity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        API.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Initialises the channel SDK and registers the one callback that receives its asynchronous
     * init, login, logout, pay and exit results. Those handlers rely on the fields set by login,
     * pay and exit.
     */
    @Override
    public void onCreate(Bundle pSavedInstanceState, final Activity pActivity) {
        super.onCreate(pSavedInstanceState, pActivity);
        API.getInstance().initSDK(pActivity, pSavedInstanceState, new SDKCallBack() {
            @Override
            public void onInitResult(int resultCode) {
                SGDebug.i("init success" + API.getInstance().getChannel());
                // Device activation runs whatever resultCode the channel reports.
                initDeviceActivation(pActivity,"wanzi_mini");
            }

            @Override
            public void onLoginResult(SDKUser userInfoResult) {
                try {
                    // A null result is treated as a failed channel login and reported as 202. A
                    // non-null one stores the credentials and moves on to the server bind.
                    if (userInfoResult != null) {
                        channelUserId = userInfoResult.getUserID();
                        uid = userInfoResult.getUid();
                        token = userInfoResult.getToken();
                        // isLogin is set here before the server bind; loginCheck sets it again
                        // from the bind result.
                        isLogin = true;
                        SGDebug.i("登录成功："+",userInfoResult:" + userInfoResult.toString());
                        loginCheck("3108", channelUserId,token,uid,loginCustomParams);
                    } else {
                        SGDebug.e("登录失败:" + userInfoResult);
                        isLogin = false;
                        SGProxy.getInstance().notifyLoginFail(202, loginCustomParams);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAuthentication(final SDKUser userInfoResult) {

            }

            @Override
            public void onLogoutResult(int resultCode) {
                Log.i("logout success = ");
                // resultCode is not checked: any logout result clears the channel ID, notifies
                // SGProxy and stops the heartbeat.
                channelUserId = "";
                isLogin = false;
                SGProxy.getInstance().notifyLogout(true);
                HeartbeatManager.getInstance().stopHeartbeat();

            }

            @Override
            public void onPayResult(int resultCode) {

                // Channel codes 10, 11 and 33 become 301, 302 and 303 on the game callback and
                // event status "1", "2" and "3" on the order server. Other codes are ignored. Each
                // branch is wrapped in try, so a result arriving with no pay callback stored only
                // logs.
                switch (resultCode) {
                    // 支付成功
                    case 10:
                        SGDebug.d("支付成功");
                        try {
                            ipayCallBack.onSuccess(301,"支付成功",iparams);
                            mOrderEventMrg.sendPayEvent(payEventUrl,ipayParamsMap, "1",null);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 支付失败
                    case 11:
                        SGDebug.e("支付失败");
                        try {
                            ipayCallBack.onFail(302,"支付失败",iparams);
                            mOrderEventMrg.sendPayEvent(payEventUrl,ipayParamsMap,"2",null);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 取消支付(主动关闭)
                    case 33:
                        SGDebug.e("取消支付");
                        try {
                            ipayCallBack.onFail(303,"取消支付",iparams);
                            mOrderEventMrg.sendPayEvent(payEventUrl,ipayParamsMap,"3",null);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onExitResult(boolean isExit) {
                try{
                    // The listener runs only when the channel confirms the exit and a listener was
                    // stored.
                    if ( isExit && pexitListener != null ) {
                        pexitListener.onExit(cusParams);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onExtension(ExtensionBean pExtensionBean) {

            }
        });
    }


    /**
     * Destroying the heartbeat shuts its executor down; a later startHeartbeat builds a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SGDebug.d(this, "onDestroy");
        API.getInstance().onDestroy(mActivity);
        HeartbeatManager.getInstance().destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        SGDebug.d(this, "onPause");
        API.getInstance().onPause(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        API.getInstance().onRequestPermissionsResult(requestCode, permissions,grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        API.getInstance().onRestart(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        SGDebug.d(this, "onResume");
        API.getInstance().onResume(mActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        API.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        API.getInstance().onStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        API.getInstance().onStop(mActivity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        API.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Requires a held channel login. Without one, it shows a toast, starts login with null params
     * and returns without calling pPayCallBack. Otherwise the request is stored for onPayResult,
     * missing fields are filled, and the order event is sent before any channel payment.
     */
    public void pay(final Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {

        if (TextUtils.isEmpty(channelUserId)) {
            ToastUtil.showShort(mActivity, "请先登录!");
            login(mActivity,null);
            return;
        }
        iparams = pPayParams;
        ipayCallBack = pPayCallBack;
        String productID = pPayParams.getProductId();
        String price = pPayParams.getPrice();
        // 未传价格时使用配置中的价格
        if ( TextUtils.isEmpty(price) || "0".equals(price)) {
            pPayParams.setPrice(mVoPayParam.getPayPrice(productID));
        }
        if(TextUtils.isEmpty(pPayParams.getProductName())){
            pPayParams.setProductName(mVoPayParam.getPayProductName(productID));
        }

        pPayParams.setPayNotifyUrl(OrderEventUtils.getPayCallbackUrl(urlNickname));
        SGDebug.d("NotifyUrl = " + pPayParams.getPayNotifyUrl());
        // Packs the order parameters with the base class's mSdkUserId, whereas the pay event below
        // is tagged with sSdkOpenId from the server login.
        mOrderEventMrg.packPayParams(pPayParams, mSdkUserId);

        SGDebug.d("sdkopenid:"+sSdkOpenId);
        final Map<String, String> mPayEventParmsMap = mOrderEventMrg.packPayEventData(pPayParams, sSdkOpenId);
        // Status "0" is sent before payment. The callback then decides whether the channel payment
        // starts at all.
        mOrderEventMrg.sendPayEvent(payEventUrl, mPayEventParmsMap, "0", new IOrderCallback() {

            @Override
            public void onCallback(int pCode, String pMessage, boolean pIsOrderServerCallbackOk) {

                // 由服务器通知发货时才处理
                if(isServerNotifyDeliverGoods){
                    // 如果成功，执行下面逻辑，失败则直接回调失败
                    if(pIsOrderServerCallbackOk){
                        // payStart is posted to the UI thread through SGProxy, so the channel's
                        // pay call is made from there.
                        SGProxy.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payStart(pPayParams, pPayCallBack,mPayEventParmsMap);
                            }
                        });
                    } else {
                        // 游戏服务器下单失败，回调失败
                        pPayCallBack.onFail(302, "支付下单失败", pPayParams);
                    }
                }
            }
        });
    }

    /**
     * Copies the role's zone, name, level, ID, power and VIP level into the channel's report and
     * fills every other field with fixed defaults. dataType follows the mapping in
     * submitExtraData: 1 select server, 2 create role, 3 enter game, 4 level up.
     */
    public void setSubmit(UserExtraData roleInfo,int dataType){

        com.wanzi.UserExtraData mGameUserData= new com.wanzi.UserExtraData();
        Log.e("DataType = "+dataType);
        mGameUserData.setDataType(dataType);//1 选择区服。2 创建角色。3 进入游戏。4 角色升级
        mGameUserData.setServerID(roleInfo.getZoneId() + "");
        mGameUserData.setServerName(roleInfo.getZoneName());
        mGameUserData.setRoleName(roleInfo.getRoleName());
        mGameUserData.setRoleLevel(roleInfo.getRoleLevel() + "");
        mGameUserData.setRoleID(roleInfo.getRoleId());
        mGameUserData.setMoneyNum("0");
        mGameUserData.setRoleCreateTime(0L);
        mGameUserData.setGuildId("");
        mGameUserData.setGuildName("");
        mGameUserData.setGuildLevel("");
        mGameUserData.setGuildLeader("");
        mGameUserData.setPower(roleInfo.getPower());
        mGameUserData.setOccupationId("");
        mGameUserData.setOccupationName("");
        mGameUserData.setSex("MALE");
        mGameUserData.setVip(roleInfo.getVipLevel());
        mGameUserData.setRoleGradeDesc("");
        mGameUserData.setRoleGradeUTime(0L);
        mGameUserData.setBalance("");
        mGameUserData.setTotalPayAmount("0");
        mGameUserData.setTotalOnlineTime(0L);
        API.getInstance().reportUserInfo(mActivity, mGameUserData);

        Log.d("roleInfo: "+(mGameUserData.toString()));

    }

    /**
     * Null input is ignored. Any non-null call refreshes the shared info snapshot, but only the
     * four known types are reported to the channel; an unknown type updates info alone.
     */
    public void submitExtraData(UserExtraData pRoleInfo) {
        if (pRoleInfo != null) {

            roleInfo = pRoleInfo;
            info.put("s_account",roleInfo.getAccountId() +"");
            info.put("s_server_id", roleInfo.getZoneId() + "");
            info.put("s_role_id", roleInfo.getRoleId() + "");
            info.put("s_line_id", roleInfo.getLineId() + "");
            info.put("s_role_name", roleInfo.getRoleName() + "");

            final String type = pRoleInfo.getType();
            //createRole:创建角色
            //enterGame:进入游戏
            //selectServer:选择区服
            //levelUp:等级提升
            if("createRole".equals(type)){
                SGDebug.d("创建角色");
                setSubmit(pRoleInfo,2);
            }else if("enterGame".equals(type)){
                SGDebug.d("进入游戏");
                setSubmit(pRoleInfo,3);
            }else if("selectServer".equals(type)){
                SGDebug.d("选择服务器");
                setSubmit(pRoleInfo,1);
            }else if("levelUp".equals(type)){
                SGDebug.d("等级提升");
                setSubmit(pRoleInfo,4);
            }

        }
    }

    /**
     * Behaves exactly like login, so while channel credentials are held it re-binds the same
     * account instead of opening the channel login.
     */
    public void switchLogin(Activity pActivity, Map<String, String> cusParams) {
        SGDebug.print_e("--channelsdk switchLogin login--");
        this.login(pActivity,cusParams);
    }
}
