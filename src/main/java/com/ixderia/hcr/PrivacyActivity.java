/*
 * Gate screen shown before the game. If acceptance is already stored, it goes straight to
 * GameMainActivity. Otherwise it shows the consent layout with agree and decline buttons and two
 * tappable titles that open the agreement dialog. Agreeing stores the flag and moves on, and
 * declining finishes the screen and ends the process. While alive, the activity registers itself
 * with the PrivacyHelper singleton and clears that on destroy. Permission results are forwarded to
 * PermissionHelper.
 */
package com.ixderia.hcr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cynevel.sdk.utils.PermissionHelper;

public class PrivacyActivity extends Activity {

    private static final int PERMISSION_REQUEST_CODE=100001;
    /**
     * Set to this in onCreate and handed to the agreement dialog by both link spans.
     */
    private PrivacyActivity activity;


    /**
     * Zero transition animations make the switch instant. finish removes this screen from the back
     * stack, so Back from the game does not return here.
     */
    private void goGameActivity() {
        Intent intent = new Intent(PrivacyActivity.this,GameMainActivity.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }



    /**
     * Looks up views by resource name, so the layout set in onCreate must contain btn_no, btn_ok
     * and tv_visitor_limit.
     */
    public void initView() {
        TextView btnNo = findViewById(getResources().getIdentifier("btn_no", "id", getPackageName()));
        TextView btnOk = findViewById(getResources().getIdentifier("btn_ok", "id", getPackageName()));
        TextView tvVisitorLimit = findViewById(getResources().getIdentifier("tv_visitor_limit", "id", getPackageName()));

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.this.finish();
                // Ends the whole process after finishing, so declining leaves nothing of the app
                // running.
                System.exit(0);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before leaving, so the next onCreate finds the flag and skips this
                // screen.
                SharedPrefUtil.putBoolean("PRIVACY_KEY", true);
                goGameActivity();

            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder("为保证您正常的游戏体验，请务必仔细阅读并充分理解《用户协议》和《隐私政策》的所有内容。我们深知个人信息对您的重要性，会严格的保障您的个人信息安全，确保个人信息不会泄露。\n" +
                "为了提供优质的游戏服务，我们将可能获取以下基础权限的授权：");

        // indexOf gives the first occurrence of each bracketed title, and each title appears once
        // in the text. If either title were removed, indexOf would give -1 and setSpan would
        // throw.
        int index1 = ssb.toString().indexOf("《用户协议》");
        int index2 = ssb.toString().indexOf("《隐私政策》");
        // A single dialog helper serves both spans, so its fields always point at the dialog
        // opened last.
        NewProtocolDialogView newProtocolDialogView = new NewProtocolDialogView();
        //服务协议：从 index1 开始到 +6 的位置可点击（《用户协议》长度为6）
        ClickableSpan ckp1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                newProtocolDialogView.showPrivacyDialog(activity, "服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from super but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan ckp2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                newProtocolDialogView.showPrivacyDialog(activity, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(ckp1, index1, index1 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both bracketed titles are 6 characters, so one length serves both ends. A title at index
        // i gets the span from i to i+6.
        ssb.setSpan(ckp2, index2, index2 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvVisitorLimit.setText(ssb);
        // A transparent highlight hides the colour flash when a link is tapped.
        tvVisitorLimit.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, taps are never delivered to the ClickableSpans.
        tvVisitorLimit.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the status and navigation bars in sticky immersive mode, so a swipe shows them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("mo_privacy_fragment_layout", "layout", getPackageName()));

        activity = PrivacyActivity.this;
        // Registered before the flag check, so PrivacyHelper has an activity even on the path that
        // forwards straight to the game.
        PrivacyHelper.getInstance().setActivity(activity);
        boolean isAccept = SharedPrefUtil.getBoolean("PRIVACY_KEY", false);
        if (isAccept) {
            goGameActivity();
        } else {
            initView();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the helper does not keep a destroyed activity, and showPrivacy returns early
        // while it is null.
        PrivacyHelper.getInstance().setActivity(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands every permission result to PermissionHelper after the framework's own handling.
        PermissionHelper.getInstance().requestPermissionsResult(requestCode,permissions,grantResults);

    }


}
