/*
 * Robolectric tests of the PrivacyHelper singleton. showPrivacy shows a PrivacyHelperDialog whose
 * buttons report through the registered PrivacyCallBack, and only accepting stores the consent
 * flag. Once consent is stored, showPrivacy reports accept at once and shows no dialog. A link in
 * the dialog's text starts ProtocolNewActivity, which shows the policy in its own dialog and
 * finishes on back.
 */
package com.ixderia.hcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixderia.hcr.privacy.ProtocolNewActivity;
import com.ixdelin.w8i9cltj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyHelperTest {
    /**
     * The answers the callback received, in order, so one assertion checks both the sequence and
     * the count.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Its application's shadow is where the link test finds the intent that the link started.
     */
    private PrivacyActivity host;

    @Before
    public void registerCallback() {
        host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        PrivacyHelper.getInstance().registerCallback(new PrivacyCallBack() {
            @Override
            public void onPrivacyAccept() {
                answers.add("accept");
            }

            @Override
            public void onPrivacyReject() {
                answers.add("reject");
            }
        });
    }

    /**
     * Compares the count of shown dialogs before and after, because that list grows over the whole
     * test; exactly one new dialog must appear, and it must be a PrivacyHelperDialog.
     */
    private Dialog show() {
        int before = ShadowDialog.getShownDialogs().size();
        PrivacyHelper.getInstance().showPrivacy();
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyHelperDialog);
        return dialog;
    }

    @Test
    public void theDialogReportsTheAnswerAndStoresOnlyConsent() {
        // Declining first leaves no stored consent, so the later show still opens a dialog.
        Dialog declined = show();
        declined.findViewById(R.id.btn_no).performClick();
        assertEquals(List.of("reject"), answers);
        assertFalse(declined.isShowing());
        assertFalse(SharedPrefUtil.getBoolean(SharedPrefUtil.PRIVACY_KEY, false));

        // The second dialog's accept adds "accept" after the earlier "reject" and stores the flag.
        show().findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of("reject", "accept"), answers);
        assertTrue(SharedPrefUtil.getBoolean(SharedPrefUtil.PRIVACY_KEY, false));

        // stored consent answers at once, with no dialog
        int shown = ShadowDialog.getShownDialogs().size();
        PrivacyHelper.getInstance().showPrivacy();
        // The third answer comes straight from showPrivacy; the shown-dialog count below confirms
        // no dialog opened.
        assertEquals(List.of("reject", "accept", "accept"), answers);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theDialogsLinksOpenTheAgreementPage() {
        TextView text = show().findViewById(R.id.tv_visitor_limit);
        Spanned spanned = (Spanned) text.getText();
        // Index 1 is taken to be the privacy-policy link, as in PrivacyActivityTest.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[1].onClick(text);

        // The test expects the intent on the application's shadow, not on the host activity's.
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolNewActivity.class.getName(), started.getComponent().getClassName());
        // Builds the page with the started intent, so whatever extras the link put on it reach the
        // activity.
        ProtocolNewActivity page = Robolectric.buildActivity(ProtocolNewActivity.class, started).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
