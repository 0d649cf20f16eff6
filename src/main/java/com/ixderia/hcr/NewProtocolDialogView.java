/*
 * Shows a dialog that holds a WebView, a close button and a title label, and loads one of two
 * agreement pages picked by the title text. The layout and view ids are looked up by name at
 * runtime through getResId, so those resource names must exist in the app package. Each
 * showPrivacyDialog call fills the webView, btnClose, dialogTitle and alertDialog fields. The
 * close listener and onBackPressed then read those fields, so onBackPressed needs
 * showPrivacyDialog to have run first.
 */
package com.ixderia.hcr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class NewProtocolDialogView {

    private WebView webView;
    private ImageView btnClose;
    private AlertDialog alertDialog;
    private TextView dialogTitle;

    /**
     * Finds a resource id by name and type in the context's own package. It returns 0 for a null
     * context, and getIdentifier also gives 0 when no resource has that name.
     */
    public int getResId(Context context, String resName, String type) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, type, context.getPackageName());
    }

    /**
     * Steps back through the WebView's page history if it has any, and otherwise finishes the
     * activity. webView is only set by showPrivacyDialog, so that call must come first.
     */
    public void onBackPressed(Activity activity) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "InflateParams", "SourceLockedOrientationActivity"})
    public void showPrivacyDialog(final Activity activity, String title) {

        View showDetailView;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the dialog, not an existing view group, becomes the
        // owner of this layout.
        showDetailView = activity.getLayoutInflater().inflate(getResId(activity, "dialog_protocol_webview", "layout"),
                null);

        webView = showDetailView.findViewById(getResId(activity, "webview", "id"));

        btnClose = showDetailView.findViewById(getResId(activity, "close", "id"));//关闭按钮X

        // Reads the alertDialog field when tapped, and each showPrivacyDialog call replaces that
        // field, so the button closes the dialog created last.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

            }
        });

        dialogTitle = showDetailView.findViewById(getResId(activity, "title", "id"));
        dialogTitle.setText(title);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // With the cache off, each opening fetches the page again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(false);
        webSetting.setSupportZoom(true);//是否可以缩放，默认true
        webSetting.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        webSetting.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside app.
        webView.setWebViewClient(new WebViewClient());
        // Only these two exact title strings load a page, and any other title shows an empty
        // WebView. title must be non-null because equals is called on it.
        if (title.equals("服务协议")) {
            webView.loadUrl("https://www.game-studio.example/protocol/sg_service_protocol.html");
        } else if (title.equals("隐私政策")) {
            webView.loadUrl("https://www.game-studio.example/protocol/tips.html");
        }

        builder.setView(showDetailView);
        alertDialog = builder.create();
        alertDialog.show();

        // Resizes the window after show() to 90% of the display. For example, a 1080x2340 display
        // gives a 972x2106 dialog.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.90);
        layoutParams.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.90);
        alertDialog.getWindow().setAttributes(layoutParams);

    }

}
