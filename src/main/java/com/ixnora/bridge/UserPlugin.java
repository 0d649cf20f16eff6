/*
 * Plugs the channel's user functions into the host SDK's plugin system by forwarding each call to
 * the ChannelSdk singleton. Building the plugin initialises ChannelSdk with the host activity and
 * SDK parameters, which pay later depends on. isSupportMethod accepts only login, switchLogin and
 * exit, though logout and submitExtraData are forwarded as well.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserPluginAdapter;
import com.cynevel.sdk.utils.Arrays;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;

import java.util.Map;

/**
 * @ClassName: UserPlugin
 * @Description: 用户接口插件
 */
public class UserPlugin extends UserPluginAdapter {

    private String[] supportedMethods = {"login","switchLogin","exit"};

    private Activity mActivity;

    /**
     * Takes the activity from SGProxy, so SGProxy must already hold it when the plugin is built.
     */
    public UserPlugin(){
        SGDebug.i(this,"UserPlugin()");
        mActivity = SGProxy.getInstance().getActivity();
        KJSONObject lJSONObjectParams = SGProxy.getInstance().getSDKParamsJSON(mActivity);
        ChannelSdk.getInstance().init(mActivity, lJSONObjectParams);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login(Activity activity, Map<String, String> cusParams) {
        ChannelSdk.getInstance().login(activity,cusParams);
    }

    @Override
    public void logout(Activity activity) {
        ChannelSdk.getInstance().logout(activity);
    }

    @Override
    public void switchLogin(Activity activity, Map<String, String> cusParams) {
        ChannelSdk.getInstance().switchLogin(activity,cusParams);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        ChannelSdk.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit(Activity activity, Map<String, String> cusParams, IExitListener exitListener) {
        // 调用渠道的 exit 实现
        ChannelSdk.getInstance().exit(activity,cusParams,exitListener);
    }

}
