/*
 * Logs in, then uses reflection to place pay data that binds gold_60 to "sms" in PayProxy's
 * private mPayDataJSON. It then pays for that product. The channel plugin (type 201) still handles
 * the payment, and its failure reaches the callback unchanged as code 302 with 支付失败. The platform
 * server records the order first and then the result.
 */
package com.cynevel.sdk.plugin.pay;

import static org.junit.Assert.assertEquals;

import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.hcr.GameMainActivity;
import com.ixderia.hcr.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayProxyTest {

    @After
    public void reset() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void theChannelPluginPaysWhateverTheBindingAndItsFailureReachesTheCallerAsItIs() throws Exception {
        GameMainActivity game = TestSupport.startGame();
        // Pay needs a logged-in user, so the test waits until Unity has received OnLoginSuccess.
        game.Login(null);
        TestSupport.awaitUnity("OnLoginSuccess", 1);
        Field payData = PayProxy.class.getDeclaredField("mPayDataJSON");
        payData.setAccessible(true);
        payData.set(PayProxy.getInstance(),
                KJSONObject.createJsonObject("{\"gold_60\":{\"FixedPay\":\"sms\"}}"));

        PayParams params = new PayParams();
        params.setProductId("gold_60");
        params.setAppOrderId("cp-9");
        params.setPrice("600");
        params.setUserId("r1");
        // The role level rides in the extra info bundle.
        android.os.Bundle role = new android.os.Bundle();
        role.putString("roleLevel", "1");
        params.setExtraInfo(role);
        List<String> results = new ArrayList<>();
        PayProxy.getInstance().pay(game, params, new IPayCallBack() {
            @Override
            public void onSuccess(int pCode, String pMessage, PayParams pPayParams) {
                results.add("success " + pCode);
            }

            @Override
            public void onFail(int pCode, String pMessage, PayParams pPayParams) {
                results.add("fail " + pCode + " " + pMessage + " " + pPayParams.getPayPluginType());
            }
        });
        // The callback may arrive on another thread, so the test polls until something has been
        // recorded.
        TestSupport.await("the pay result", () -> !results.isEmpty());
        assertEquals(List.of("fail 302 支付失败 201"), results);
        // Exchange 1 is the order registration. Exchange 2 is the result, and its status "2" marks
        // the failure.
        assertEquals("2", TestSupport.awaitServer("Pay/orderEvent", 2).get(1)[0].getString("status"));
    }
}
