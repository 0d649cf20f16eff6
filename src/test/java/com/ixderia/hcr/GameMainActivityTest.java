/*
 * Calls the game activity as Unity would and waits for the answers. Those answers are the messages
 * recorded under "Unity" and the exchanges recorded by the platform server, where index 0 is the
 * request and index 1 the reply. Each test starts a fresh game, and reset runs afterwards because
 * the SDK, channel and heartbeat objects are singletons. Channel behaviour for the next call is
 * set through API.getInstance() before the call that uses it.
 */
package com.ixderia.hcr;

import static com.ixderia.hcr.TestSupport.awaitServer;
import static com.ixderia.hcr.TestSupport.awaitUnity;
import static com.ixderia.hcr.TestSupport.server;
import static com.ixderia.hcr.TestSupport.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynevel.sdk.SGProxy;
import com.ixnora.bridge.HeartbeatManager;
import com.wanzi.sdk.API;
import com.wanzi.sdk.model.SDKUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Unity's calls on the game activity, end to end through the SDK, the channel stand-in and the
 * platform server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * The role is given by id r1 at level 7 on server 3, and the channel report and the heartbeat
     * ext both read it.
     */
    static final String ROLE = "{\"s_role_id\":\"r1\",\"s_role_name\":\"Hero\",\"u_lv\":7,\"s_server_id\":3,"
            + "\"s_server_name\":\"S3\",\"u_player_score\":\"1500\",\"vip_lv\":2}";
    /**
     * Price "0" and an empty itemName are sent, yet the registered order carries 600 and 60金币.
     * Those two values therefore come from the product gold_60, not from this JSON.
     */
    static final String ORDER = "{\"itemId\":\"gold_60\",\"cpOrderId\":\"cp-1\",\"price\":\"0\",\"itemName\":\"\","
            + "\"itemDes\":\"gold\",\"roleId\":\"#r1\",\"roleName\":\"Hero\",\"coinName\":\"gold\",\"remainCoin\":\"5\","
            + "\"serverId\":\"3\",\"serverName\":\"S3\",\"roleLevel\":\"7\",\"vip\":\"2\",\"legionName\":\"L\"}";

    private GameMainActivity game;

    @Before
    public void startGame() throws Exception {
        game = TestSupport.startGame();
    }

    @After
    public void reset() throws Exception {
        TestSupport.reset();
    }

    /**
     * Waits until count logins have reached Unity, then returns the "data" object from the reply
     * of the latest bind exchange, which holds the mid and token the server gave.
     */
    private JSONObject login(int count) throws Exception {
        awaitUnity("OnLoginSuccess", count);
        List<JSONObject[]> binds = server("ThreeLogin/index");
        return binds.get(binds.size() - 1)[1].getJSONObject("data");
    }

    /**
     * The heartbeat that reports this mid; one of an earlier test may still arrive.
     */
    private JSONObject awaitBeat(String mid) throws Exception {
        // The mid is matched as quoted s_account text inside the ext string, so the heartbeat of
        // another login never matches.
        String account = "\"s_account\":\"" + mid + "\"";
        TestSupport.await("a heartbeat of " + mid, () -> server("activation").stream()
                .anyMatch(r -> r[0].optString("ext").contains(account)));
        // The first matching heartbeat is returned, whichever one arrived first.
        return server("activation").stream().filter(r -> r[0].optString("ext").contains(account))
                .findFirst().get()[0];
    }

    @Test
    public void loginGivesUnityTheMidAndTokenThatTheServerBound() throws Exception {
        game.Login("wx");
        JSONObject bound = login(1);
        assertEquals(bound.getString("mid"), game.GetOpenId());
        assertEquals(bound.getString("token"), game.GetSDKToken());

        // Switching login keeps the mid but gets a new token, and Unity reads the new token.
        game.SwitchLogin();
        JSONObject rebound = login(2);
        assertEquals(bound.getString("mid"), rebound.getString("mid"));
        assertEquals(rebound.getString("token"), game.GetSDKToken());
        assertNotEquals(bound.getString("token"), rebound.getString("token"));
    }

    @Test
    public void aBindTheServerRefusesIsALoginFailure() throws Exception {
        // The next channel user has an empty third field. The server refuses the bind with code
        // 4001, so Unity gets OnLoginFail and never OnLoginSuccess.
        API.getInstance().setNextLoginUser(new SDKUser("user-1", "uid-1", ""));
        game.Login("wx");
        awaitUnity("OnLoginFail", 1);
        assertEquals(4001, server("ThreeLogin/index").get(0)[1].getInt("code"));
        assertEquals(0, unity("OnLoginSuccess"));
    }

    @Test
    public void logoutStopsTheHeartbeatAndSwitchAccountReachesUnity() throws Exception {
        game.Login("wx");
        awaitBeat(login(1).getString("mid"));
        // After logout Unity gets OnLoginOut, and the next login starts a new heartbeat.
        game.Logout();
        awaitUnity("OnLoginOut", 1);
        game.Login("wx");
        // stopped, the heartbeat starts again with the new login and beats at once
        awaitBeat(login(2).getString("mid"));

        // The proxy's switch-account notice reaches Unity as OnSwitchAccount.
        SGProxy.getInstance().notifyShowSwitchLoginDialog();
        awaitUnity("OnSwitchAccount", 1);
    }

    @Test
    public void payBeforeLoginAsksForLogin() throws Exception {
        // Paying without a login shows a toast and starts a login. No order is registered.
        game.Pay(ORDER);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        awaitUnity("OnLoginSuccess", 1);
        assertTrue(server("Pay/orderEvent").isEmpty());
    }

    @Test
    public void payRegistersTheOrderThenReportsTheChannelResult() throws Exception {
        game.Login("wx");
        login(1);
        // This order names a product that does not exist and lacks the itemName key. Both pays end
        // in OnPayFail, but only the second one registers an order.
        game.Pay(ORDER.replace("gold_60", "missing").replace("\"itemName\":\"\",", ""));
        game.Pay(ORDER);
        awaitUnity("OnPayFail", 2);
        List<JSONObject[]> events = awaitServer("Pay/orderEvent", 2);
        JSONObject ordered = events.get(0)[0];
        // Status "0" marks registration. The result of the same order carries the same order_id
        // and status "2" for a failure, or "1" for a success further down.
        assertEquals("0", ordered.getString("status"));
        assertEquals("600", ordered.getString("price"));
        assertEquals("60金币", ordered.getString("product_name"));
        assertEquals("cp-1", ordered.getString("cp_order_id"));
        assertEquals(game.GetOpenId(), ordered.getString("mid"));
        assertEquals("2", events.get(1)[0].getString("status"));
        assertEquals(ordered.getString("order_id"), events.get(1)[0].getString("order_id"));

        // Only the next payment succeeds, so this order gives events 3 and 4.
        API.getInstance().setNextPayResult(API.PAY_SUCCESS);
        game.Pay(ORDER);
        awaitUnity("OnPaySuccess", 1);
        assertEquals("1", awaitServer("Pay/orderEvent", 4).get(3)[0].getString("status"));
        // the order whose JSON lacked a key never started
        assertEquals(4, server("Pay/orderEvent").size());

        // a role level that is no number: the channel can't be asked, and Unity is told
        game.Pay(ORDER.replace("\"roleLevel\":\"7\"", "\"roleLevel\":\"\""));
        // The bad level adds a third OnPayFail, and no new order event follows it.
        awaitUnity("OnPayFail", 3);
    }

    @Test
    public void roleDataOfTheKnownTypesReachesTheChannel() throws Exception {
        // Only one of the two submissions reaches the channel, as dataType=3 with the role's
        // server, name, level and id.
        game.SubmitExtraData(ROLE, 12);
        game.SubmitExtraData(ROLE, 13);
        List<String> reports = TestSupport.logs("WanziSDK");
        reports.removeIf(m -> !m.startsWith("reportUserInfo"));
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("dataType=3, serverID=3, serverName=S3, roleName=Hero, "
                + "roleLevel=7, roleID=r1"));
    }

    @Test
    public void exitAsksUnityToShowItsExitDialogOnlyWhenThePlayerConfirms() throws Exception {
        // Only the next exit is declined. The looper is drained so that a message posted by
        // mistake would be counted before the test asserts zero.
        API.getInstance().setNextExitResult(false);
        game.Exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unity("OnShowExitDialog"));
        // The following exit is confirmed, and Unity is asked to show its dialog.
        game.Exit();
        awaitUnity("OnShowExitDialog", 1);
    }

    @Test
    public void aRecreatedGameLogsInAgainAndItsHeartbeatRestartsAfterDestroy() throws Exception {
        // recreate replaces the activity, so the test takes the new instance and registers the
        // Unity callback on it again.
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        controller.recreate();
        game = controller.get();
        game.InitUnityCallBackGameObject(TestSupport.GAME_OBJECT, "OnSdkMessage");
        game.Login("wx");
        awaitBeat(login(1).getString("mid"));

        // started again right after destroy, before the old scheduler has wound down
        HeartbeatManager.getInstance().destroy();
        HeartbeatManager.getInstance().startHeartbeat(game, "restarted");
        awaitBeat("restarted");

        // the application outlives its activity, and a recreated activity is destroyed too
        RuntimeEnvironment.getApplication().onLowMemory();
        controller.destroy();
    }

    @Test
    public void aRewardedAdReachesUnity() throws Exception {
        // The message name is spelled "OnAdSucess" exactly as the game sends it.
        game.ShowAd("reward");
        awaitUnity("OnAdSucess", 1);
    }

    @Test
    public void deviceActivationCarriesTheOaid() throws Exception {
        String[] oaid = new String[1];
        // Captures the OAID handed to the callback. The device activation report must carry that
        // same 36-character value together with the sub-channel wanzi_mini.
        com.bun.miitmdid.core.MdidSdkHelper.InitSdk(game, true, (support, supplier) -> oaid[0] = supplier.getOAID());
        JSONObject report = awaitServer("deviceActivation", 1).get(0)[0];
        assertEquals(oaid[0], report.getString("oaid"));
        assertEquals("wanzi_mini", report.getString("sub_channel"));
        assertEquals(36, oaid[0].length());
    }

    @Test
    public void theFirstHeartbeatCarriesTheMidAndTheRole() throws Exception {
        // The role is submitted before login, so the first heartbeat already carries event 6000
        // with the role inside its ext JSON.
        game.SubmitExtraData(ROLE, 12);
        game.Login("wx");
        JSONObject beat = awaitBeat(login(1).getString("mid"));
        assertEquals("6000", beat.getString("event_id"));
        assertEquals("Hero", new JSONObject(beat.getString("ext")).getString("s_role_name"));
    }

    @Test
    public void theSplashOverlayCoversTheUnityViewUntilHidden() {
        // The Unity view is the first child of the content frame, and the splash is added to it as
        // its only child, an ImageView with a background.
        ViewGroup unityView = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        game.onShowSplash();
        assertEquals(1, unityView.getChildCount());
        assertNotNull(((ImageView) unityView.getChildAt(0)).getBackground());
        // Hiding the splash is posted to the main thread, so the looper must run before the child
        // is gone.
        game.HideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unityView.getChildCount());
    }

    @Test
    public void unityReadsTheManifestKeysAndTheBatteryLevel() {
        // Both values come from the manifest meta-data.
        assertEquals("hcr_wanzi", game.GetAppKey());
        assertEquals("wanzi", game.GetChannel());
        // The battery broadcast is delivered through the main looper, and a level of 42 comes back
        // as 42f.
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42f, game.GetBatteryLevel(), 0f);
    }
}
