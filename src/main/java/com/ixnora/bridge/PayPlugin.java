/*
 * Plugs channel payment into the host SDK's plugin system: it reports every method as supported,
 * declares the channel-pay plugin type and forwards pay to ChannelSdk.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayPluginAdapter;

public class PayPlugin extends PayPluginAdapter {

    public boolean isSupportMethod(String methodName) {
        return true;
    }


    public void pay(Activity activity, PayParams payParams, IPayCallBack payCallBack) {
        ChannelSdk.getInstance().pay(activity, payParams, payCallBack);
    }

    public int getPayPluginType() {
        return Constants.PLUGIN_TYPE_CHANNEL_PAY;
    }
}
