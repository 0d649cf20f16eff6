/*
 * One method per Activity callback of the same name, with the same parameters; only onCreate also
 * takes the activity itself. ActivityListenerAdapter supplies empty bodies for all of them, so any
 * method added here must be added there too.
 */
package com.cynevel.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's callbacks, as SGProxy forwards them.
 */
public interface IActivityListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onAttachedToWindow();

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);

	void onCreate(Bundle savedInstanceState, Activity activity);

	void onDestroy();

	void onNewIntent(Intent intent);

	void onPause();

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onRestart();

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onStart();

	void onStop();

	void onWindowFocusChanged(boolean hasFocus);
}
