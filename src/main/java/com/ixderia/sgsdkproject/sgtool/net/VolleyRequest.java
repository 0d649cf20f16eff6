package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.Map;

/**
 * POST requests over one Volley queue for the app; answers come on the main thread.
 */
public class VolleyRequest {
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Posts the body as a JSON object and answers with the JSON reply or the error.
     */
    public static void sendPostJsonObjectRequest(Context context, String url, Map<String, String> body,
                                                 final IJsonObjectHttpListener listener) {
        getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, url, new JSONObject(body),
                listener::onResponse, listener::onErrorResponse));
    }

    /**
     * Posts the params as a form and answers with the text or the error.
     */
    public static void sendPostStringRequest(Context context, String url, final Map<String, String> params,
                                             final IStringHttpListener listener) {
        getRequestQueue(context).add(new StringRequest(Request.Method.POST, url,
                listener::onResponse, listener::onErrorResponse) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
