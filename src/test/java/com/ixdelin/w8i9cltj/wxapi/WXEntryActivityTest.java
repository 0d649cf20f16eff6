/*
 * Builds the WeChat entry activity and feeds it a successful SendAuth response carrying a code. It
 * expects the first message under the "OauthApi" log tag to carry both errCode and code, and the
 * activity to be finishing.
 */
package com.ixdelin.w8i9cltj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aSignInAnswerGoesToTheOauthSdkAndTheScreenCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        activity.onResp(resp);
        // Index 0 means this is the first message logged under that tag since the test started.
        assertEquals("onWXResp errCode=0 code=auth-code-1", ShadowLog.getLogsForTag("OauthApi").get(0).msg);
        assertTrue(activity.isFinishing());
    }
}
