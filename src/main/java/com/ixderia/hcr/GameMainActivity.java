/*
 * Connects a Unity game to the Android platform and to a set of SDK proxies. The public methods
 * pass login, payment, role data, ads and exit on to UserProxy, PayProxy, AdsProxy and SGProxy.
 * Results go back to the game through SendMsg2Unity, as one string sent to the game object and
 * method that InitUnityCallBackGameObject stored. onCreate gives InitSdk to API.showAgreement as
 * its callback, so the SDK listeners and SGProxy are set up only when that callback runs. A
 * successful login fills userId and token for GetOpenId and GetSDKToken, a battery receiver keeps
 * power current, and each lifecycle override calls super and then passes the event to SGProxy.
 */
package com.ixderia.hcr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.AppUsageTime;
import com.cynevel.sdk.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.unity3d.player.UnityPlayer;
import com.wanzi.sdk.API;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.notch.NotchScreenProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity, whose mUnityPlayer view the splash methods add to and remove from.
 * Implementing IIdentifierListener lets InitSdk pass this activity to MdidSdkHelper, so OnSupport
 * receives the identifier supplier.
 */
public class GameMainActivity extends UnityPlayerActivity implements IIdentifierListener {
    /**
     * Type codes for SubmitExtraData. Each one maps to an event string given to
     * UserExtraData.setType, and any other value submits nothing.
     */
    public static final int em_select_server = 10;
    public static final int em_create_role = 11;
    public static final int em_login_success = 12;
    public static final int em_role_uplevel = 1002;
    private static final int PERMISSION_REQUEST_CODE = 100001;
    private static final String TAG = GameMainActivity.class.getSimpleName();
    private String _deviceId = "";
    /**
     * Assigned in onCreate and used by Exit, Logout, SwitchLogin, ShowAd and ShowPrivacyDialog, so
     * those depend on onCreate having run.
     */
    private Activity mActivity;
    private AppUsageTime mAppUsageTime;
    /**
     * Destination of every SendMsg2Unity call, as a game object name and a method name on it.
     */
    private String _callBackName = "";
    private String _gameObjectName = "";

    /**
     * These strings are the only payload a Unity message carries, so the game tells events apart
     * by this value alone.
     */
    private static final String MSG_SHOW_EXIT_DIALOG = "OnShowExitDialog";

    private static final String MSG_SWITCH_ACCOUNT = "OnSwitchAccount";

    private static final String MSG_LOGIN_SUCCESS = "OnLoginSuccess";
    private static final String MSG_LOGIN_FAIL = "OnLoginFail";

    private static final String MSG_LOGIN_OUT = "OnLoginOut";

    private static final String MSG_PAY_FAIL = "OnPayFail";

    private static final String MSG_PAY_SUCCESS = "OnPaySuccess";
    private static final String MSG_Exit = "OnExit";
    /**
     * Filled by onLoginSuccess and returned by GetSDKToken and GetOpenId. They stay empty until a
     * login succeeds, and onLogout does not clear them.
     */
    private String token = "";
    private String userId = "";
    private String userName = "";
    private String orderUrl = "http://serverapi.qa.example/pay";

    private int _amount = 0;
    private String _orderId = "";

    private UserInfos userInfo;
    private Context _Context;
    private String roleId;

    private long startTime;

    /**
     * Starts at 100 until the battery broadcast arrives, then holds that broadcast's level extra
     * as it is, without dividing by any scale.
     */
    private float power = 100;
    /**
     * Holds the splash image while it is attached to mUnityPlayer. Null means no splash is shown,
     * which is the guard in both onShowSplash and HideSplash.
     */
    private ImageView bgView = null;
    private AlertDialog dialog;

    private String lib = "msaoaidsec";

    private boolean isVersion = true;

    private boolean isRestart = false;

    // 登录监听
    private IUserListener pUserListener = new IUserListener() {
        // InitSdk registers this listener through SGProxy.init. Each callback turns an SDK result
        // into a single Unity message. A failed login sends only OnLoginFail, and its code and
        // message are only logged.
        @Override
        public void onLoginFail(int code, String message, Map<String, String> map) {
            Log.d(TAG, "返回到游戏端  onLoginFail");
            SendMsg2Unity(MSG_LOGIN_FAIL);
        }

        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> map) {
            SGDebug.w("返回到游戏端  onLoginSuccess");
            SGDebug.v("pUserInfos=" + pUserInfos);
            // The switch flag comes from the extras map. A null map, a missing key or any value
            // other than exactly "true" leaves isSwitch false.
            String isSwitchUserAccount = "false";
            if (null != map)
                isSwitchUserAccount = map.get("isSwitchUserAccount");
            boolean isSwitch = "true".equals(isSwitchUserAccount);
            // Stores the login before Unity is told, so a GetOpenId or GetSDKToken call made in
            // response to OnLoginSuccess already sees the new values.
            userInfo = pUserInfos;
            userId = userInfo.getUserId();
            token = userInfo.getToken();
            Log.i(TAG, "userId=" + userId);
            Log.d(TAG, "token received");
            SendMsg2Unity(MSG_LOGIN_SUCCESS);
        }

        @Override
        public void onLogout(boolean isLogout) {
            Log.d(TAG, "返回到游戏端  onLogout isSuccess:" + isLogout);
            SGDebug.e("-- 返回到游戏端" + " onLogout" + "--");
            // OnLoginOut is sent only when the SDK reports true; a false result sends nothing.
            if (isLogout) {
                SendMsg2Unity(MSG_LOGIN_OUT);
            }
        }
    };
    /**
     * Pay passes this to PayProxy.pay. Either result becomes a bare Unity message, so the game
     * learns success or failure but not the code, message or order.
     */
    private IPayCallBack pPayCallBack = new IPayCallBack() {
        @Override
        public void onFail(int code, String message, PayParams pPayParams) {
            Log.w(TAG, "返回到游戏端 :" + message);
            SendMsg2Unity(MSG_PAY_FAIL);
        }

        @Override
        public void onSuccess(int code, String message, PayParams pPayParams) {
            Log.i(TAG, "返回到游戏端 :返回到游戏端 :" + message);
            SendMsg2Unity(MSG_PAY_SUCCESS);
        }
    };

    /**
     * onCreate registers this receiver for ACTION_BATTERY_CHANGED, a sticky broadcast, so power is
     * set right after registration and again on each change. A broadcast without the level extra
     * sets power to 0.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            power = intent.getIntExtra("level", 0);
        }
    };

    private final int PermissionRequestCode = 100;

    public static void loadPluginByReflection(String paramSoName) {
    }

    /**
     * Checks only the outer shape, not whether the JSON is valid. The empty test runs before
     * trimming, then the trimmed text must start and end with a matching brace pair or bracket
     * pair. For example "  {"a":1}  " passes, while "{]" and a string of spaces fail. A null
     * argument throws.
     */
    public static boolean getJSONType(String str) {
        boolean result = false;
        if (!str.isEmpty() && str != "") {
            str = str.trim();
            if ((str.startsWith("{") && str.endsWith("}"))
                    || (str.startsWith("[") && str.endsWith("]"))) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Runtime permissions exist only from API 23, so on older levels nothing is requested here.
     */
    private void GCloudSDKRequestDynamicPermissions() {
        SGDebug.d("语音权限被点击了");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //android 6   requires permission
            List<String> premissionList = new ArrayList<String>();
            premissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            premissionList.add(Manifest.permission.RECORD_AUDIO);
            premissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // PermissionRequestCode is the code onRequestPermissionsResult checks, not
            // PERMISSION_REQUEST_CODE.
            RequestPermission(GameMainActivity.this, premissionList,
                    PermissionRequestCode);
        }
    }

    /**
     * Keeps only the permissions that are not yet granted and skips null entries. If none are
     * left, no request is made, so onRequestPermissionsResult is not called for this code.
     */
    private void RequestPermission(Activity ac,
                                   List<String> premissions, int requestCode) {

        if (null == ac || null == premissions)
            return;

        List<String> needPremission = new ArrayList<String>();
        for (int i = 0; i < premissions.size(); i++) {
            String premss = premissions.get(i);
            if (null != premss) {
                int hasPermission = ContextCompat.checkSelfPermission(
                        ac.getApplicationContext(), premss);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    needPremission.add(premss);
                }
            }

        }

        if (needPremission.size() > 0) {
            // requestPermissions takes a String array, so the remaining permissions are copied
            // into one of exactly their count.
            String[] premiss = new String[needPremission.size()];
            for (int i = 0; i < premiss.length; i++) {
                premiss[i] = needPremission.get(i);
            }
            ActivityCompat.requestPermissions(ac, premiss, requestCode);
        }

    }

    //---------------              Unity SendMessage               --------------------
    private void SendMsg2Unity(String msg) {
        // Every result sent to the game passes through here, so all of them reach the one object
        // and method set by InitUnityCallBackGameObject. Before that call both names are empty.
        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, msg);
    }

    /**
     * Posts uid and token as form parameters through Volley and only logs the outcome. Neither a
     * verified uid nor an error is passed to Unity or stored.
     */
    private void cheackLogin(String uid, String token) {
        SGDebug.d("--cheackLogin--");
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);

        String url = "http://uc.example/api.php?s=index/checkToken";
        VolleyRequest.sendPostStringRequest(this, url, params,
                new IStringHttpListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.i(TAG, "onErrorResponse：" + error);

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "onResponse：" + response);

                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // The uid field is read only when code is 2000; any other code,
                                // including 0 for a missing key, only logs msg.
                                if (code == 2000) {
                                    String uid = json.optString("uid");
                                    Log.i(TAG, "uid：" + uid);
                                }

                                Log.i(TAG, "msg：" + msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Runs as the showAgreement callback with the savedInstanceState that onCreate received.
     * MdidSdkHelper starts first with this activity as listener so OnSupport can store the OAID.
     * Then SGProxy.init registers pUserListener, the switch-account event is mapped to
     * OnSwitchAccount, and SGProxy.onCreate runs last.
     */
    public void InitSdk(Bundle savedInstanceState) {
        MdidSdkHelper.InitSdk(this.getApplicationContext(), true, this);
        API.getInstance().onCreate(this, savedInstanceState);
        API.getInstance().setScreenOrientation(0);
        SGProxy.getInstance().setServerNotifyDeliverGoods(true);
        SGProxy.getInstance().init(this, pUserListener);
        // 切换账号
        SGProxy.getInstance().setEventListener(() -> {
            System.out.println("onShowSwitchLoginDialog");
            SendMsg2Unity(MSG_SWITCH_ACCOUNT);
        });
        SGProxy.getInstance().onCreate(savedInstanceState, this);
    }

    /**
     * Lays content out behind the status and navigation bars and hides both. The sticky immersive
     * flag lets a swipe show the bars for a moment without clearing these flags.
     */
    private void fullScreenImmersive(View view) {
        view.setSystemUiVisibility(                       //布局内容会被全屏效果所覆盖
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        //手势隐藏掉调整界面，手势需要二次操作调出
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        |View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar //全屏操作
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 区别于 View.SYSTEM_UI_FLAG_IMMERSIVE
                        }

    /**
     * Finds the request_tips_dialog layout by name at run time and shows it in a dialog placed at
     * the top, centred horizontally. If no layout has that name, getIdentifier returns 0 and the
     * inflate call fails.
     */
    private void showRequsetDialog() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View layout = inflater.inflate(
                getResources().getIdentifier("request_tips_dialog", "layout", getPackageName()),
                null
        );
        dialog = new AlertDialog.Builder(mActivity).create();
        // Converts 48dp to pixels for the top offset; on a screen with density 3.0, wlp.y becomes
        // 144.
        float retValTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wlp.y = (int) retValTop;
        dialog.getWindow().setAttributes(wlp);
        // The activity window is made unfocusable before show(), and focus is given back only
        // after the immersive flags are applied again to its decor view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        // An AlertDialog installs its own content when it is first shown, so the custom layout is
        // set after show() so that it is not replaced.
        dialog.getWindow().setContentView(layout);
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    //---------------              API               --------------------

    public void Exit() {
        SGDebug.e("--Exit--");
        // Starts the exit through UserProxy with no extras. Only an isExit value equal to "true",
        // in any letter case, finishes the activity. A null map, a missing key or any other value
        // sends OnShowExitDialog, so the game shows its own prompt.
        UserProxy.getInstance().exit(this.mActivity, null, new IExitListener() {

            @Override
            public void onExit(Map<String, String> maps) {
                SGDebug.print_d("退出回调到游戏端");
                if (null != maps) {
                    String isExit = maps.get("isExit");
                    if ("true".equalsIgnoreCase(isExit)) {
                        mActivity.finish();
                    } else {
                        ShowExitDialog();
                    }
                } else {
                    ShowExitDialog();
                }
            }
        });
    }

    public String GetAppKey() {
        return com.ixderia.sgsdkproject.sgtool.DeviceUtil.getAppKey(this);
    }

    public float GetBatteryLevel() {
        return power;
    }

    public String GetChannel() {
        return com.ixderia.sgsdkproject.sgtool.DeviceUtil.getUmengChannel(this);
    }

    /**
     * These are fixed answers, whatever the device or login state: channel id 1, empty CPU, device
     * and SDK-ext strings, network always "wifi", and SDK version "1.0.1".
     */
    public int GetChannelId() {
        return 1;
    }

    public String GetCpuInfo() {
        return "";
    }

    /**
     * Reads the id from the SDK's DeviceUtil on each call; the value given to SetDeviceID is not
     * used here.
     */
    public String GetDeviceID() {
        return com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(this);
    }

    public String GetDevicesInfo() {
        return "";
    }

    /**
     * Returns the same channel string as GetChannel.
     */
    public String GetLoginType() {
        return com.ixderia.sgsdkproject.sgtool.DeviceUtil.getUmengChannel(this);
    }

    public String GetNetworkState() {
        return "wifi";
    }

    public int[] GetNotchSupportInfo() {
        return ScreenUtils.GetWeightHigh(this);
    }

    public String GetOpenId() {
        return userId;
    }

    public String GetSDKExt() {
        return "";
    }

    public String GetSDKToken() {
        return token;
    }

    public String GetSDKVersionCode() {
        return "1.0.1";
    }

    public String GetUserName() {
        return userName;
    }

    /**
     * bgView is checked on the calling thread, and the removal is then queued on the UI thread.
     * There the view is taken off mUnityPlayer and bgView is cleared, so onShowSplash can add a
     * new one. The catch covers only errors raised while queueing, not ones inside the runnable.
     */
    public void HideSplash() {
        try {
            if (bgView == null) {
                return;
            }
            UnityPlayer.currentActivity.runOnUiThread(() -> {
                mUnityPlayer.removeView(bgView);
                bgView = null;
            });
        } catch (Exception e) {
            Log.d(TAG, "onHideSplash：" + e.toString());
        }
    }

    /**
     * Sets where SendMsg2Unity delivers. Results that arrive before this call go to empty names.
     */
    public void InitUnityCallBackGameObject(String gameObject, String Method) {
        _gameObjectName = gameObject;
        _callBackName = Method;
    }

    /**
     * Fixed capability answers: no user centre entry, and switch login is reported as supported
     * with 1.
     */
    public boolean IsShowUserCenter() {
        return false;
    }

    public int IsSupportSwitchLogin() {
        return 1;
    }

    /**
     * A non-null type is passed as the loginPlatform extra, while null logs in with no extras. An
     * exception from the call is logged and swallowed, so no OnLoginFail is sent for it. Other
     * results come back through pUserListener.
     */
    public void Login(String type) {
        try {
            SGDebug.e("btn login");
            if (type != null) {
                Map<String, String> loginExtras = new HashMap<>();
                loginExtras.put("loginPlatform",
                        type);
                UserProxy.getInstance().login(this, loginExtras);
            } else {
                UserProxy.getInstance().login(this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SGDebug.e("btn login:" + e.getMessage());
        }
    }

    public void Logout() {
        SGDebug.e("--Logout--");
        UserProxy.getInstance().logout(this.mActivity);
    }

    /**
     * MdidSdkHelper calls this with the identifier supplier. A null supplier leaves the stored
     * OAID as it was. An OAID equal to nullStr is stored as an empty string, and any other value
     * is stored unchanged.
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null) {
            return;
        }
        String OAID = supplier.getOAID();
        SGDebug.d("aoid:" + OAID);
        String nullStr = "00000000-0000-0000-0000-000000000000";
        if (OAID.equals(nullStr)) {
            com.cynevel.sdk.utils.DeviceUtil.setOAID("");
        } else {
            com.cynevel.sdk.utils.DeviceUtil.setOAID(OAID);
        }
    }

    /**
     * Reads the order JSON into PayParams plus an extras Bundle and starts payment with
     * pPayCallBack, which reports the result. On success nothing is sent from here; only a failure
     * before the pay call sends OnPayFail directly.
     */
    public void Pay(final String info) throws JSONException {
        SGDebug.d("Unity", info.toString());
        SGDebug.d("onclick pay");
        try {
            // Every getString below throws if its key is missing. The catch then drops the payment
            // without starting it, and Unity gets OnPayFail.
            JSONObject obj = new JSONObject(info);
            PayParams payParams = new PayParams();
            payParams.setProductId(obj.getString("itemId"));
            payParams.setAppOrderId(obj.getString("cpOrderId"));
            payParams.setPrice(obj.getString("price"));
            payParams.setProductName(obj.getString("itemName"));
            payParams.setProductDesc(obj.getString("itemDes"));
            // Every '#' is removed from roleId before it is used as the pay user id and in the
            // bundle; for example "12#34" becomes "1234". The cleaned value also stays in the
            // roleId field.
            roleId = obj.getString("roleId");
            if (roleId.contains("#")) {
                roleId = roleId.replace("#", "");
            }
            SGDebug.e("roleId :" + roleId);
            payParams.setUserId(roleId);
            // The bundle keys differ from the JSON keys: coinName becomes balanceName, remainCoin
            // becomes balanceNum, serverId becomes zoneId, serverName becomes zoneName, vip
            // becomes vipLevel and legionName becomes partyName.
            Bundle bundle = new Bundle();
            bundle.putString("roleId", roleId);
            bundle.putString("roleName", obj.getString("roleName"));
            bundle.putString("balanceName", obj.getString("coinName"));
            bundle.putString("balanceNum", obj.getString("remainCoin"));
            bundle.putString("zoneId", obj.getString("serverId"));
            bundle.putString("zoneName", obj.getString("serverName"));
            bundle.putString("roleLevel", obj.getString("roleLevel"));
            bundle.putString("vipLevel", obj.getString("vip"));
            bundle.putString("partyName", obj.getString("legionName"));

            payParams.setExtraInfo(bundle);

            PayProxy.getInstance().pay(this, payParams, pPayCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            SendMsg2Unity(MSG_PAY_FAIL);
        }
    }

    public void SetDeviceID(String deviceId) {
        _deviceId = deviceId;
    }

    /**
     * type is passed to AdsProxy as the scene name. Failures and a plain success are only logged,
     * so Unity hears nothing for them.
     */
    public void ShowAd(String type) {
        try {
            Log.i(TAG, "ShowAd: " + type);
            AdsProxy.getInstance().showWithScene(mActivity, type, new ISGAdsCallback() {

                @Override
                public void onFail(int code, String message) {
                    SGDebug.e("--Ads" + " onFail--" + "errorCode:" + code + "failInfo:"
                            + message);
                }

                @Override
                public void onReward(boolean isReward) {
                    // Only a reward reported as true sends a message, and that message is the
                    // literal "OnAdSucess".
                    if (isReward) {
                        SendMsg2Unity("OnAdSucess");
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "ShowAd onSuccess");
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows nothing itself; it only asks the game to show its exit prompt.
     */
    public void ShowExitDialog() {
        SendMsg2Unity(MSG_SHOW_EXIT_DIALOG);
    }

    /**
     * The dialog is created on the UI thread. Only the two names SERVICE_TERMS and PRIVACY_POLICY
     * show a page; any other value shows nothing.
     */
    public void ShowPrivacyDialog(String showType) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewProtocolDialogView view = new NewProtocolDialogView();
                if (showType.equals("SERVICE_TERMS")) {
                    view.showPrivacyDialog(GameMainActivity.this, "服务协议");
                } else if (showType.equals("PRIVACY_POLICY")) {
                    view.showPrivacyDialog(GameMainActivity.this, "隐私政策");
                }
            }
        });
    }

    public void ShowUserCenter() {
        UserProxy.getInstance().userMainDialog(this, null);
    }

    /**
     * Text that fails getJSONType is ignored with no log of the reason. All role fields are read
     * before the type is checked, so a missing key or a bad score throws first and the catch only
     * prints it. Types 10, 11, 12 and 1002 are sent as selectServer, createRole, enterGame and
     * levelUp. Any other type builds the data but submits nothing.
     */
    public void SubmitExtraData(String strInfo, int type) throws JSONException {


        SGDebug.print_e("strData == " + strInfo);
        SGDebug.print_e("type == " + type);
        try {
            if (getJSONType(strInfo)) {
                JSONObject jo = new JSONObject(strInfo);
                UserExtraData data = new UserExtraData();
                data.setRoleId(jo.getString("s_role_id"));
                data.setRoleName(jo.getString("s_role_name"));
                data.setRoleLevel(jo.getInt("u_lv"));
                data.setZoneId(jo.getInt("s_server_id"));
                data.setZoneName(jo.getString("s_server_name"));
                // The score is read as text and then parsed. For example "1500" gives 1500, while
                // "1500.5" throws and the whole submission is dropped.
                data.setPower(Integer.parseInt(jo.getString("u_player_score")));

                data.setVipLevel(jo.getInt("vip_lv"));

                if (type == em_select_server) {
                    data.setType("selectServer");
                    UserProxy.getInstance().submitExtraData(data);
                } else if (type == em_create_role) {
                    data.setType("createRole");
                    UserProxy.getInstance().submitExtraData(data);
                } else if (type == em_login_success) {
                    data.setType("enterGame");
                    UserProxy.getInstance().submitExtraData(data);
                } else if (type == em_role_uplevel) {
                    data.setType("levelUp");
                    UserProxy.getInstance().submitExtraData(data);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void SwitchLogin() {
        SGDebug.e("--SwitchLogin--");
        UserProxy.getInstance().switchLogin(this.mActivity, null);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is passed on unchanged, so SGProxy sees results for every request this
        // activity made.
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // SGProxy is told only after the base back handling has already run.
        super.onBackPressed();
        SGProxy.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SGProxy.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Immersive sticky mode and a hidden navigation bar are applied right after super.
        // mActivity and _Context are set before anything else runs. SDK setup is deferred to the
        // showAgreement callback.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mActivity = this;
        _Context = this;
        // The receiver is registered before the agreement is shown, so GetBatteryLevel has a live
        // value even before the SDK is set up.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        API.getInstance().showAgreement(this,() -> InitSdk(savedInstanceState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SGDebug.e("onDestroy");
        SGProxy.getInstance().onDestroy();
        NotchScreenProxy.getNotchScreenProxy().onDestroy();
        // Once SGProxy and NotchScreenProxy are told, the whole process is killed, so destroying
        // this activity always ends the app process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SGProxy.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {

        super.onPause();
        SGDebug.e("onPause");
        SGProxy.getInstance().onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SGProxy has already received every result. This block handles only
        // PermissionRequestCode.
        if (requestCode == PermissionRequestCode) {
            boolean permissionGranted = true;
            // An empty grantResults array, as when the request is cancelled, leaves
            // permissionGranted true.
            for (int i = 0; i < grantResults.length; i++) {
                // The check stops at the first entry that is not granted; for example {granted,
                // denied} ends at index 1 with permissionGranted false.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SGDebug.e("onRestart--");
        SGProxy.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SGDebug.e("onResume");
        SGProxy.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SGProxy.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Adds an ImageView over the Unity view, sized to the full display in pixels and showing the
     * drawable named splash. A call while bgView is already set does nothing.
     */
    public void onShowSplash() {
        if (bgView == null) {
            try {
                Resources res = UnityPlayer.currentActivity.getResources();
                bgView = new ImageView(UnityPlayer.currentActivity);
                // getIdentifier returns 0 for a missing drawable, and setBackgroundResource(0)
                // then leaves the view with no background.
                int id = res.getIdentifier("splash", "drawable", UnityPlayer.currentActivity.getPackageName());
                bgView.setBackgroundResource(id);
                bgView.setScaleType(ImageView.ScaleType.CENTER);
                mUnityPlayer.addView(bgView, res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
            } catch (Exception e) {
                Log.d(TAG, "onShowSplash：" + e.toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SGDebug.e("onStart");
        SGProxy.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        SGDebug.e("onStop");
        SGProxy.getInstance().onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SGProxy.getInstance().onWindowFocusChanged(hasFocus);
    }

}
