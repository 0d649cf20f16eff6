/*
 * Receives the outcome of a JSON request: either the parsed reply object or the Volley error.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IJsonObjectHttpListener {

    void onResponse(JSONObject response);

    void onErrorResponse(VolleyError error);
}
