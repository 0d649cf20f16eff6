/*
 * Subclasses override only the callbacks they handle, and every other callback does nothing when
 * called. A method added to IActivityListener needs an empty body here too, or concrete subclasses
 * that lack it stop compiling.
 */
package com.cynevel.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Gives every IActivityListener callback an empty default.
 */
public abstract class ActivityListenerAdapter implements IActivityListener {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * Of all these callbacks only onCreate receives the activity, so a subclass that needs it
	 * later must keep it from here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
