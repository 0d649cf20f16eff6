/*
 * IUserPlugin.exit reports through this single method with a string map.
 */
package com.cynevel.sdk.plugin.user;

import java.util.Map;

public interface IExitListener {

	void onExit(Map<String, String> map);
}
