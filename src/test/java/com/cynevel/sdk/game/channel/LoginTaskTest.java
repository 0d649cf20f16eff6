/*
 * Sends login requests through LoginTask to the platform server started by PlatformServer.start,
 * then inspects the requests the server recorded. Each recorded exchange is an array whose index 0
 * holds the request JSON. The tests check three things: the signature covers every field except
 * sig and ext, the QP switch moves the login URL to https, and device activation passes the
 * sub-channel through unchanged.
 */
package com.cynevel.sdk.game.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.hcr.TestSupport;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;

import platform.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {
    /**
     * Ignores the outcome, because the tests read what the server received instead.
     */
    private final IJsonObjectHttpListener ignore = new IJsonObjectHttpListener() {
        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    @Test
    public void theBindRequestIsSignedOverItsOtherEntries() throws Exception {
        PlatformServer.start();
        LoginTask.newInstance().doRequest(RuntimeEnvironment.getApplication(), "wx", "mid", "tok-1",
                KJSONObject.createJsonObject().put("userid", "u1"), ignore);
        JSONObject request = TestSupport.awaitServer("ThreeLogin/index", 1).get(0)[0];

        // Rebuilds the request as a sorted map of strings, the same form MD5Utils signs.
        SGTreeMap signed = new SGTreeMap();
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            signed.put(key, request.getString(key));
        }
        // sig is taken out because it is the value being checked, and ext is dropped because the
        // server-side check expects it outside the signed text.
        String sig = signed.remove("sig");
        signed.remove("ext");
        assertEquals("tok-1", signed.get("token"));
        assertEquals(sig, MD5Utils.getMD5WithKey(signed, LoginTask.LOGIN_SIGN_KEY));
        // Changing the token changes the signature, which shows the token is among the signed
        // entries.
        signed.put("token", "tok-2");
        assertNotEquals(sig, MD5Utils.getMD5WithKey(signed, LoginTask.LOGIN_SIGN_KEY));
    }

    @Test
    public void theQpServerIsReachedOverHttps() throws Exception {
        PlatformServer.start();
        // The QP switch lives on the shared SGProxy instance, so the finally block resets it even
        // if an assertion fails.
        SGProxy.getInstance().setIsQP(true);
        try {
            assertTrue(LoginTask.getUrlLogin(), LoginTask.getUrlLogin().startsWith("https://uc.platform.example/"));
            // A null ext is still sent, and the token reaches the server.
            LoginTask.newInstance().doRequest(RuntimeEnvironment.getApplication(), "wx", "mid", "tok-qp", null, ignore);
            assertEquals("tok-qp", TestSupport.awaitServer("ThreeLogin/index", 1).get(0)[0].getString("token"));
        } finally {
            TestSupport.reset();
        }
    }

    @Test
    public void theDeviceActivationCarriesTheChannelsOwnSubChannel() throws Exception {
        PlatformServer.start();
        // The sub-channel argument reaches the server unchanged as sub_channel.
        LoginTask.newInstance().doRequestDeviceActivation(RuntimeEnvironment.getApplication(), "other_sub", ignore);
        assertEquals("other_sub", TestSupport.awaitServer("deviceActivation", 1).get(0)[0].getString("sub_channel"));
    }
}
