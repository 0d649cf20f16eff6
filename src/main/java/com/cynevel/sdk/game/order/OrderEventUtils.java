package com.cynevel.sdk.game.order;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.constants.Constants;

/**
 * The order servers' addresses, on the root chosen as LoginTask.getUrlLogin chooses it, and the
 * pay type sent with the order events.
 */
public class OrderEventUtils {
    private static String payType = "";

    public static void setPayType(String pPayType) {
        payType = pPayType;
    }

    public static String getPayType() {
        return payType;
    }

    private static String getUrlRoot() {
        if (SGProxy.getInstance().isTestServer()) {
            return Constants.URL_ROOT_TEST;
        } else if (SGProxy.getInstance().isQP()) {
            return Constants.URL_ROOT_QP;
        } else {
            return Constants.URL_ROOT_DEFAULT;
        }
    }

    /**
     * 订单事件上报地址
     */
    public static String getOrderUrl(String urlNickname) {
        return getUrlRoot() + "/api.php?s=Pay/orderEvent&nickname=" + urlNickname;
    }

    /**
     * 支付结果回调地址
     */
    public static String getPayCallbackUrl(String urlNickname) {
        return getUrlRoot() + "/api.php?s=Pay/notify&nickname=" + urlNickname;
    }
}
