/*
 * Builds signed POST bodies for the SDK's server calls and sends them with VolleyRequest, passing
 * each response to the caller's listener. Each method fills a fresh SGTreeMap with the app key,
 * channel and device identifiers, then adds its request-specific fields. It computes a sig over
 * what has been put so far and posts to a fixed endpoint, or, for login, to the URL chosen by
 * getUrlLogin. Instances hold no state, so newInstance just returns a new object for each call.
 */
package com.cynevel.sdk.game.channel;

import static com.cynevel.sdk.constants.Constants.URL_ROOT_QP;
import static com.cynevel.sdk.constants.Constants.URL_ROOT_TEST;

import android.content.Context;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

/**
 * <pre>
 *
 * 登录任务
 */
public class LoginTask {

    public static final String URL = "https://opt-app-api.sdk-api.example";


    /**
     * This is the production login endpoint, which getUrlLogin uses when neither test mode nor QP
     * mode is on.
     */
    public static final String URL_LOGIN = URL + "/ThreeLogin/index";

    public static final String URL_LOGIN_TEST = URL_ROOT_TEST + "/api.php?s=ThreeLogin/index";

    public static final String URL_LOGIN_QP = URL_ROOT_QP + "/api.php?s=ThreeLogin/index";

    public static final String LOGIN_SIGN_KEY = "YOUR_LOGIN_SIGN_KEY";

    //激活事件上报地址
    private static final String BUTTON_ACTIVATION = URL + "/activation";
    /**
     * When SGProxy reports both modes, the test server wins over QP, so the order of these checks
     * decides the target.
     */
    public static String getUrlLogin(){
        if(SGProxy.getInstance().isTestServer()){
            return URL_LOGIN_TEST;
        }else if(SGProxy.getInstance().isQP()){
            return URL_LOGIN_QP;
        }else{
            return URL_LOGIN;
        }
    }

    private static final String BUTTON_DEVICEACTIVATION = URL + "/deviceActivation"; //初始激活

    public static LoginTask newInstance(){
        return new LoginTask();
    }



    /**
     * For an event report, the sig covers appkey, channel, event_id, device_id and distinct_id.
     * ext is added after signing, so it travels unsigned.
     */
    public void doRequest(Context context, String EventId, String ext, IJsonObjectHttpListener listener) {

        SGTreeMap body = new SGTreeMap();
        // =================上报事件需要请求接口===========================start
        body.putString("appkey", com.cynevel.sdk.utils.DeviceUtil.getAppKey(context));
        body.putString("channel", com.cynevel.sdk.utils.DeviceUtil.getChannel(context));
        body.putString("event_id", EventId);

        // Both identifiers are filled from getNewDeviceId.
        body.putString("device_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        body.putString("distinct_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        // =================上报事件需要请求接口===========================end
        // sign
        body.putString("sig", MD5Utils.getMD5String(body));
        body.putString("ext", ext);
        SGDebug.d("请求参数：" + new JSONObject(body).toString());

        // 发送请求
        VolleyRequest.sendPostJsonObjectRequest(context,
                BUTTON_ACTIVATION, body, listener
        );
        SGDebug.i("Url——>" + BUTTON_ACTIVATION);
    }

    /**
     * 注册/登录请求
     */
    public void doRequest(Context context, String loginType, String returnType, String token,
                          KJSONObject ext, IJsonObjectHttpListener listener) {
        // For login, sig comes from getMD5WithKey with LOGIN_SIGN_KEY, unlike the other two
        // requests, which use getMD5String without a key.
        SGTreeMap body = new SGTreeMap();

        // =================注册/登录请求需要请求接口===========================start
        // 用户sdk-token
        body.put("token", token);
        body.put("returntype", returnType);
        // 第三方类型 qq wx
        body.put("logintype", loginType);
        body.put("channel", com.cynevel.sdk.utils.DeviceUtil.getChannel(context));
        body.put("appkey", com.cynevel.sdk.utils.DeviceUtil.getAppKey(context));
        // 手机Imei
        body.put("imei", com.cynevel.sdk.utils.DeviceUtil.getIMEI(context));
        // 数据上报唯一标识码
        body.putString("device_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        body.putString("distinct_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        // =================注册/登录请求需要请求接口===========================end
        // 是否是SDK渠道登录
        body.put("sdkLogin", "1");
        // 客户端类型
        body.put("client_type", "1");
        // 版本
        body.put("client_ver", "1.4.0");
        // sign
        body.put("sig", MD5Utils.getMD5WithKey(body, LOGIN_SIGN_KEY));
        // ext is optional. As with event reports, it is added after the sig, so it is not one of
        // the signed fields, and when it is null the key is left out entirely.
        if(ext != null)
            body.put("ext", ext.toString());
        SGDebug.d("请求参数：" + new JSONObject(body).toString());

        VolleyRequest.sendPostJsonObjectRequest(context,
                getUrlLogin(), body, listener);
        SGDebug.i("loginUrl——>"+ getUrlLogin());
    }

    /**
     * <pre>
     *
     * 上报渠道激活数据
     *
     * @param context
     *            上下文
     * @param sub_channel
     *            次渠道标识
     */
    public void doRequestDeviceActivation(Context context, String sub_channel, IJsonObjectHttpListener listener) {

        // The activation body collects app identity, the OS, app and SDK versions, the device
        // model and hardware identifiers such as IMEI, OAID, Android id and MAC, plus the given
        // sub_channel.
        SGTreeMap body = new SGTreeMap();
        // =================上报事件需要请求接口===========================start
        //渠道标识
        body.putString("appkey", com.cynevel.sdk.utils.DeviceUtil.getAppKey(context));
        //主渠道标识
        body.putString("channel", com.cynevel.sdk.utils.DeviceUtil.getChannel(context));
        //次渠道标识
        body.putString("sub_channel", sub_channel);
        //平台
        body.putString("platform", com.cynevel.sdk.utils.DeviceUtil.getOSType());
        //包名
        body.putString("bundleid",context.getPackageName());
        //程序版本
        body.putString("appver",DeviceUtil.getVersionName(context));
        //sdk版本
        body.putString("sdkver",DeviceUtil.getSdkVersion());
        //系统版本
        body.putString("systemver",DeviceUtil.getOSVersion());
        //型号
        body.putString("model",DeviceUtil.getModel());
        //imei
        body.putString("imei",DeviceUtil.getIMEI(context));
        //oaid
        body.putString("oaid", DeviceUtil.getOAID(context));
        //安卓id
        body.putString("androidid",DeviceUtil.getAndroidId(context));
        //mac地址
        body.putString("mac", DeviceUtil.getMacAddress(context));
        //设备id、distinct_id
        body.putString("device_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        // Signing is the last step before sending, so every field above is covered by sig.
        body.putString("distinct_id", com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(context));
        // sign
        body.putString("sig", MD5Utils.getMD5String(body));
        // objSubmit is built only for the debug log; the map itself is what gets posted.
        JSONObject objSubmit = new JSONObject(body);
        SGDebug.i("初始激活上报Url——>" + BUTTON_DEVICEACTIVATION);
        SGDebug.d("DeviceActivation 请求参数：" + objSubmit.toString());
        VolleyRequest.sendPostJsonObjectRequest(context,
                BUTTON_DEVICEACTIVATION, body, listener
        );
    }


}
