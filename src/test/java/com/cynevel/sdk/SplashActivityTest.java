/*
 * Builds the splash activity and advances the main looper's clock. It then checks that the next
 * started activity is an implicit "ixderia.MAIN" intent limited to this package, that the intent
 * resolves to PrivacyActivity, and that the splash is finishing.
 */
package com.cynevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void afterTheFadeItOpensTheMainActionOfThisPackageAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the clock 2100 ms ahead runs any delayed task posted during setup, including the
        // one that starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("ixderia.MAIN", next.getAction());
        assertEquals(splash.getPackageName(), next.getPackage());
        // The intent names no class, so resolving it through the package manager shows which
        // manifest activity it reaches.
        assertEquals("com.ixderia.hcr.PrivacyActivity",
                splash.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }
}
