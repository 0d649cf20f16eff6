/*
 * Builds and sends order reports. packPayParams fills in the SDK user and a fresh order id,
 * packPayEventData turns the order into a string map, and sendPayEvent posts that map plus a
 * status to the given URL and answers through IOrderCallback. packPayParams must run before
 * packPayEventData, or order_id and mid are null.
 */
package com.cynevel.sdk.game.order;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * 订单事件: packs an order's fields and reports each of its states to the order server.
 */
public class OrderEventMrg {
    private final Context mContext;

    public OrderEventMrg(Context context) {
        mContext = context;
    }

    /**
     * Gives the order the SDK user and a new SDK order id.
     */
    public void packPayParams(PayParams pPayParams, String sdkUserId) {
        pPayParams.setSdkUserId(sdkUserId);
        // A random UUID without its four dashes gives 32 lowercase hex characters, new on every
        // call, so calling twice gives the order a new id.
        pPayParams.setOrderId(UUID.randomUUID().toString().replace("-", ""));
    }

    public Map<String, String> packPayEventData(PayParams pPayParams, String openId) {
        SGTreeMap data = new SGTreeMap();
        data.putString("order_id", pPayParams.getOrderId());
        data.putString("cp_order_id", pPayParams.getAppOrderId());
        data.putString("product_id", pPayParams.getProductId());
        data.putString("product_name", pPayParams.getProductName());
        data.putString("price", pPayParams.getPrice());
        data.putString("mid", pPayParams.getSdkUserId());
        data.putString("openid", openId);
        data.putString("role_id", pPayParams.getUserId());
        data.putString("notify_url", pPayParams.getPayNotifyUrl());
        // Read from OrderEventUtils' static field, which is "" until setPayType runs.
        data.putString("pay_type", OrderEventUtils.getPayType());
        // appkey is read through the context given to the constructor.
        data.putString("appkey", DeviceUtil.getAppKey(mContext));
        return data;
    }

    /**
     * Posts the order's fields with its status ("0" ordered, "1" paid, "2" failed, "3" cancelled).
     * The callback may be null.
     */
    public void sendPayEvent(String url, Map<String, String> eventData, final String status,
                             final IOrderCallback callback) {
        SGTreeMap body = new SGTreeMap();
        // Copying into a new map keeps the status out of the caller's map, which can then be
        // resent with another status.
        body.putAll(eventData);
        body.putString("status", status);
        SGDebug.d("sendPayEvent " + url + " " + new JSONObject(body));
        VolleyRequest.sendPostJsonObjectRequest(mContext, url, body, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without a code gives 0, which counts as a failed callback.
                int code = response.optInt("code");
                SGDebug.d("sendPayEvent " + status + " response: " + response);
                if (callback != null) {
                    callback.onCallback(code, response.optString("codemsg"), code == 2000);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                SGDebug.print_w("sendPayEvent " + status + " error: " + error);
                if (callback != null) {
                    // Network or server errors report code -1 and the error text.
                    callback.onCallback(-1, String.valueOf(error), false);
                }
            }
        });
    }
}
