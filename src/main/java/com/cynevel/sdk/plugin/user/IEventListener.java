/*
 * One no-argument callback for showing the switch-login dialog.
 */
package com.cynevel.sdk.plugin.user;

public interface IEventListener {

	void onShowSwitchLoginDialog();
}
