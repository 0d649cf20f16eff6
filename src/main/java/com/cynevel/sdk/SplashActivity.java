/*
 * Leaving this screen depends only on the fade animation ending. The layout and image view are
 * looked up by resource name at runtime, so the host app must supply resources with those names.
 */
package com.cynevel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the splash image, then starts the activity that handles "ixderia.MAIN" and closes itself.
 */
public class SplashActivity extends Activity {

    /**
     * setPackage limits resolution to this app, so an "ixderia.MAIN" handler in another app is
     * never chosen. finish takes the splash off the back stack, so Back cannot return to it.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setAction("ixderia.MAIN");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getIdentifier returns 0 when no resource has that name, so the named layout must exist
        // in the app.
        setContentView(getResources().getIdentifier("sg_splash", "layout", getPackageName())); // based off a layout from layout folder
        ImageView imageView = findViewById(getResources().getIdentifier("splash_img", "id", getPackageName())); // splash_img needs to be a valid ImageView

        /* Create a animation and start it */
        AlphaAnimation fadeIn = new AlphaAnimation(0.5F, 1.0F);
        fadeIn.setDuration(2000);
        imageView.startAnimation(fadeIn);

        // startAnimation only begins drawing on a later frame, so a listener attached right after
        // it still receives the end event.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startMainActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
