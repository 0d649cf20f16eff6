/*
 * Consent dialog whose layout and ids are looked up by name through the stored Context. onCreate
 * sets the layout, then initView wires both buttons and two links in the message. The links start
 * ProtocolNewActivity with 1 or 2. Clicks are matched by view id: btn_no calls positiveButton and
 * btn_ok calls negativeButton, and each is followed by dismiss.
 */
package com.ixderia.hcr;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixderia.hcr.privacy.ProtocolNewActivity;

public class PrivacyHelperDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Set only by the three-argument constructor. It is used to look up every resource name and to
     * start ProtocolNewActivity.
     */
    private Context activity;
    private SpannableStringBuilder content;
    private TextView btnNo,btnOk;
    private final reLoginCallback reLoginCallback;

    public PrivacyHelperDialog(Context activity, int theme, reLoginCallback reCallback) {
        super(activity, theme);
        this.reLoginCallback = reCallback;
        this.activity = activity;
    }

    public PrivacyHelperDialog(Context context, int cancelAble, reLoginCallback reCallback, SpannableStringBuilder content) {
        // The int is passed to AlertDialog's theme argument, and the message text is stored in
        // content.
        super(context, cancelAble);
        this.reLoginCallback = reCallback;
        this.content = content;
    }

    /**
     * findViewById works only after setContentView, which is why onCreate calls this after setting
     * the layout.
     */
    public void initView(){
        TextView btnNo = findViewById(activity.getResources().getIdentifier("btn_no", "id", activity.getPackageName()));
        TextView btnOk = findViewById(activity.getResources().getIdentifier("btn_ok", "id", activity.getPackageName()));
        TextView tvVisitorLimit = findViewById(activity.getResources().getIdentifier("tv_visitor_limit", "id", activity.getPackageName()));

        btnNo.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        SpannableStringBuilder ssb = new SpannableStringBuilder("为保证您正常的游戏体验，请务必仔细阅读并充分理解《用户协议》和《隐私政策》的所有内容。我们深知个人信息对您的重要性，会严格的保障您的个人信息安全，确保个人信息不会泄露。\n" +
                "为了提供优质的游戏服务，我们将可能获取以下基础权限的授权：");

        int index1 = ssb.toString().indexOf("《用户协议》");
        int index2 = ssb.toString().indexOf("《隐私政策》");
        //服务协议：从 index1 开始到 +6 的位置可点击（《用户协议》长度为6）
        ClickableSpan ckp1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Passes 1 for the user-agreement title and 2 for the privacy-policy title.
                ProtocolNewActivity.actionStart(activity,1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan ckp2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolNewActivity.actionStart(activity,2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(ckp1, index1, index1 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles are 6 characters long, so this length gives the correct end for the second
        // span too.
        ssb.setSpan(ckp2, index2, index2 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvVisitorLimit.setText(ssb);
        tvVisitorLimit.setHighlightColor(Color.TRANSPARENT);
        tvVisitorLimit.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The ids are looked up by name on each click and compared with the clicked view's id.
        // With a null callback, a click neither reports nor dismisses.
        if (v.getId() == activity.getResources().getIdentifier("btn_no", "id", activity.getPackageName())) {
            if (reLoginCallback != null) {
                reLoginCallback.positiveButton();
                dismiss();
            }
        } else if (v.getId()== activity.getResources().getIdentifier("btn_ok", "id", activity.getPackageName())) {
            if (reLoginCallback != null) {
                reLoginCallback.negativeButton();
                dismiss();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as PrivacyActivity, so both screens rely on the ids btn_no, btn_ok
        // and tv_visitor_limit.
        setContentView(activity.getResources().getIdentifier("mo_privacy_fragment_layout", "layout", activity.getPackageName()));

        initView();

    }

    /**
     * Button hooks the dialog calls before dismissing itself: positiveButton for btn_no and
     * negativeButton for btn_ok.
     */
    public interface reLoginCallback {

        void positiveButton();

        void negativeButton();
    }

}
