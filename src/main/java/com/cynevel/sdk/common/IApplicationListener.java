package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application's callbacks, as SGProxy forwards them to the listeners of
 * sg_application_config.xml.
 */
public interface IApplicationListener {

	void onProxyAttachBaseContext(Application application, Context base);

	void onProxyCreate(Application application);

	void onProxyConfigurationChanged(Application application, Configuration newConfig);

	void onProxyTerminate(Application application);

	void onProxyLowMemory(Application application);
}
