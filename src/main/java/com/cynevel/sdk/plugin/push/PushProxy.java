/*
 * A singleton holding the push plug-in as a plain Object; nothing here calls it beyond logging its
 * class name, so any configured class is accepted.
 */
package com.cynevel.sdk.plugin.push;

import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.SGDebug;

/**
 * Creates the push plug-in when one is configured.
 */
public class PushProxy {
	private static final PushProxy instance = new PushProxy();
	private Object mPushPlugin;

	public static PushProxy getInstance() {
		return instance;
	}

	public void init() {
		mPushPlugin = PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PUSH);
		if (mPushPlugin != null) {
			SGDebug.i(this, "pushPlugin 成功初始化:" + mPushPlugin.getClass().getName());
		}
	}
}
