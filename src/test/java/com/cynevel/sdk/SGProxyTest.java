/*
 * Starts the game under Robolectric and checks what the SDK proxy set up. It checks the plugins
 * found by id, rewarded ads reporting both outcomes through one callback, and the pause lifecycle
 * reaching the channel log. A second test reaches into PluginFactory's private map by reflection
 * to show that an unloadable or unmapped plugin id gives null.
 */
package com.cynevel.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.ixderia.hcr.GameMainActivity;
import com.ixderia.hcr.TestSupport;
import com.wanzi.media.WzAdwords;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SGProxyTest {

    @After
    public void reset() throws Exception {
        // Runs after each test, because the proxies are singletons shared across tests.
        TestSupport.reset();
    }

    @Test
    public void gameStartLoadsTheConfiguredPluginsAndForwardsTheLifecycleToTheChannel() throws Exception {
        GameMainActivity game = TestSupport.startGame();
        assertTrue(TestSupport.logs("SGDebug").contains("*********onProxyCreate*********"));
        // Ids 101 and 201 are supported, while 202 is reported as unsupported.
        assertTrue(UserProxy.getInstance().isSupportUserPlugin(101));
        assertTrue(PayProxy.getInstance().isSupportPayPlugin(201));
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(202));

        List<String> ads = new ArrayList<>();
        // A single callback gathers every outcome in order, so the assertions can check which
        // entries appear.
        ISGAdsCallback callback = new ISGAdsCallback() {
            @Override
            public void onSuccess() {
                ads.add("shown");
            }

            @Override
            public void onFail(int code, String message) {
                ads.add("fail");
            }

            @Override
            public void onReward(boolean isReward) {
                ads.add("reward " + isReward);
            }
        };
        // With no setup, the ad completes and the callback records "reward true".
        AdsProxy.getInstance().showWithScene(game, "reward", callback);
        assertTrue(ads.toString(), ads.contains("reward true"));
        // closed before the reward: the caller still learns how the ad ended
        WzAdwords.getInstance().setNextRewarded(false);
        AdsProxy.getInstance().showWithScene(game, "reward", callback);
        assertTrue(ads.toString(), ads.contains("reward false"));

        SGProxy.getInstance().onPause();
        assertTrue(TestSupport.logs("SGDebug").contains("ChannelSdk: onPause"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPluginWhoseClassIsMissingOrNotConfiguredIsNull() throws Exception {
        // mPluginMap is private, so reflection adds id 301 pointing at a class name that cannot be
        // loaded.
        Field field = PluginFactory.class.getDeclaredField("mPluginMap");
        field.setAccessible(true);
        ((Map<Integer, String>) field.get(PluginFactory.getInstance())).put(301, "com.ixnora.bridge.NoSuchPlugin");
        // initPlugin returns null instead of throwing for the unloadable class, and also for 202,
        // which has no mapping.
        assertNull(PluginFactory.getInstance().initPlugin(301));
        assertNull(PluginFactory.getInstance().initPlugin(202));
    }
}
