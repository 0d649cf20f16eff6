/*
 * Receives the outcome of a text request: the reply body or the Volley error.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

public interface IStringHttpListener {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
