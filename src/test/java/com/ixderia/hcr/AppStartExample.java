/*
 * Walks the launch path in order: splash, then the privacy screen, then the game. Each next screen
 * is the intent the previous activity started, and each is resolved and built by start. It then
 * calls the game's Unity entry points in the order a session would use them, waiting on each
 * asynchronous answer, before printing both logs.
 */
package com.ixderia.hcr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixdelin.w8i9cltj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import platform.server.PlatformServer;

/**
 * The start, not a test: launches the app under Robolectric from its launcher activity as a device
 * would, follows each started activity, then plays Unity's part and prints what reached Unity and
 * the platform server stand-in. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    /**
     * Resolves the intent through the manifest to a concrete class name, loads that class, and
     * drives it through setup, which covers create, start and resume.
     */
    private static Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        System.out.println("start " + name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        PlatformServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, the same one a device home screen would use.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Moving the clock past the splash delay makes the splash start the privacy screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Activity privacy = start(shadowOf(splash).getNextStartedActivity());
        // Agreeing on the privacy screen starts the game activity.
        privacy.findViewById(R.id.btn_ok).performClick();
        GameMainActivity game = (GameMainActivity) start(shadowOf(privacy).getNextStartedActivity());

        // Registers the game object and method that receive SDK messages, so later answers are
        // recorded under "Unity".
        game.InitUnityCallBackGameObject(TestSupport.GAME_OBJECT, "OnSdkMessage");
        game.Login("wx");
        TestSupport.awaitUnity("OnLoginSuccess", 1);
        game.SubmitExtraData(GameMainActivityTest.ROLE, 12);
        game.Pay(GameMainActivityTest.ORDER);
        // With no setup, the channel fails the payment.
        TestSupport.awaitUnity("OnPayFail", 1);
        game.ShowAd("reward");
        game.Exit();
        TestSupport.awaitUnity("OnShowExitDialog", 1);
        // Waits for both order events, the registration and the result, so the printed server log
        // is complete.
        TestSupport.awaitServer("Pay/orderEvent", 2);

        System.out.println("\n== what the platform server stand-in answered ==");
        TestSupport.logs(PlatformServer.TAG).forEach(System.out::println);
        System.out.println("\n== what reached Unity (gameObject method message) ==");
        TestSupport.logs("Unity").forEach(System.out::println);
    }
}
