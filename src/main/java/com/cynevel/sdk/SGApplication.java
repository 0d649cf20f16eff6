/*
 * Each lifecycle method runs the framework's super call first and only then hands the same event
 * to the SGProxy singleton, along with this application; attachBaseContext also passes the base
 * context, and onConfigurationChanged passes the new configuration.
 */
package com.cynevel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Feeds the application's lifecycle to SGProxy, which loads the application listeners and the
 * plug-in config.
 */
public class SGApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The base context is attached by now, so SGProxy gets an application whose context
		// already works.
		SGProxy.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SGProxy.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SGProxy.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		SGProxy.getInstance().onAppLowMemory(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		SGProxy.getInstance().onAppTerminate(this);
	}
}
