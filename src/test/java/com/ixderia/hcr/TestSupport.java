package com.ixderia.hcr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.ixnora.bridge.ChannelSdk;
import com.ixnora.bridge.HeartbeatManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import platform.server.PlatformServer;

/**
 * Starts the game as the app does, waits for what crosses threads, and reads what reached Unity
 * (the UnityPlayer stand-in's log) and the platform server stand-in (its log).
 */
public final class TestSupport {
    public static final String GAME_OBJECT = "SDKManager";

    private TestSupport() {
    }

    public static GameMainActivity startGame() throws Exception {
        PlatformServer.start();
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        game.InitUnityCallBackGameObject(GAME_OBJECT, "OnSdkMessage");
        return game;
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * How many times Unity got this message.
     */
    public static long unity(String message) {
        return logs("Unity").stream().filter(m -> m.equals(GAME_OBJECT + " OnSdkMessage " + message)).count();
    }

    public static void awaitUnity(String message, long count) throws InterruptedException {
        await(message, () -> unity(message) >= count);
    }

    /**
     * The bodies (request, then answer) of the requests the server answered on this route.
     */
    public static List<JSONObject[]> server(String route) {
        return logs(PlatformServer.TAG).stream().filter(m -> m.startsWith(route + " ")).map(m -> {
            String[] parts = m.substring(route.length() + 1).split(" -> ");
            try {
                return new JSONObject[]{new JSONObject(parts[0]), new JSONObject(parts[1])};
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).collect(Collectors.toList());
    }

    public static List<JSONObject[]> awaitServer(String route, int count) throws InterruptedException {
        await(count + " x " + route, () -> server(route).size() >= count);
        return server(route);
    }

    /**
     * Puts the process-wide singletons back as a new process has them.
     */
    public static void reset() throws Exception {
        HeartbeatManager.getInstance().stopHeartbeat();
        set(SGProxy.class, null, "instance", null);
        set(UserProxy.class, null, "instance", null);
        set(ChannelSdk.class, ChannelSdk.getInstance(), "channelUserId", "");
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
