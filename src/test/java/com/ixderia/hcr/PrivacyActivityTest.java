/*
 * Robolectric tests of the privacy consent screen. Accepting stores the consent flag through
 * SharedPrefUtil, starts GameMainActivity and finishes, and a second launch in the same test then
 * starts GameMainActivity and finishes at once. Declining calls System.exit(0), which a
 * SecurityManager catches, and stores no consent. The second link in the consent text opens a
 * dialog whose WebView loads the privacy-policy page.
 */
package com.ixderia.hcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdelin.w8i9cltj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Takes the next intent from the shadow's queue of started activities, so each call uses up
     * one intent; if nothing was started, getNextStartedActivity gives null and getComponent
     * throws.
     */
    private static String startedActivity(PrivacyActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void acceptStoresConsentAndOpensTheGameAndLaterLaunchesGoStraightThere() {
        PrivacyActivity first = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        first.findViewById(R.id.btn_ok).performClick();
        assertTrue(SharedPrefUtil.getBoolean(SharedPrefUtil.PRIVACY_KEY, false));
        assertEquals(GameMainActivity.class.getName(), startedActivity(first));
        assertTrue(first.isFinishing());

        // Built after the first activity stored consent, so this launch reads the flag as true
        // within this test.
        PrivacyActivity later = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(GameMainActivity.class.getName(), startedActivity(later));
        assertTrue(later.isFinishing());
    }

    /**
     * Records System.exit instead of ending the test run.
     */
    private static class ExitTrap extends SecurityManager {
        /**
         * Stays null until checkExit runs, so the assertion can tell a missing exit from an exit
         * with status 0.
         */
        Integer status;

        /**
         * Both checkPermission overrides allow everything, so installing this manager blocks only
         * exit, including the later System.setSecurityManager(null) call.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing keeps the JVM running; the exception unwinds through performClick into the
            // test's catch block.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void declineEndsTheApp() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ExitTrap trap = new ExitTrap();
        // Installed only after setup, so building the activity runs without it.
        System.setSecurityManager(trap);
        try {
            activity.findViewById(R.id.btn_no).performClick();
            // Reached only if the click returned without System.exit being called.
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals(Integer.valueOf(0), trap.status);
        } finally {
            // Restored in finally so later tests run without the trap even when an assertion
            // fails.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertFalse(SharedPrefUtil.getBoolean(SharedPrefUtil.PRIVACY_KEY, false));
    }

    @Test
    public void theLinksOpenTheAgreementPages() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_visitor_limit);
        Spanned spanned = (Spanned) text.getText();
        // The test expects exactly two clickable spans and treats the one at index 1 as the
        // privacy-policy link.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(text);
        // getLatestDialog gives the most recently shown dialog, which is the one the link opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The WebView shadow records the URL passed to loadUrl, so no network request is made.
        assertEquals("https://www.game-studio.example/protocol/tips.html",
                shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
