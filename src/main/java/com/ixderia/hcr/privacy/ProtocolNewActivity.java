/*
 * Opens one agreement page. actionStart packs the page type into the intent, and onCreate reads it
 * back to pick the title that NewProtocolDialogView shows. The back key is handed to that same
 * view instead of closing the activity directly.
 */
package com.ixderia.hcr.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixderia.hcr.NewProtocolDialogView;

/**
 * Shows one agreement page: 1 服务协议, 2 隐私政策.
 */
public class ProtocolNewActivity extends Activity {
    private static final String EXTRA_TYPE = "type";
    private final NewProtocolDialogView protocolView = new NewProtocolDialogView();

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ProtocolNewActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as 1, and any type other than 2 shows 服务协议.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        protocolView.showPrivacyDialog(this, type == 2 ? "隐私政策" : "服务协议");
    }

    @Override
    public void onBackPressed() {
        protocolView.onBackPressed(this);
    }
}
