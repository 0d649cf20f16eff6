/*
 * Login success or failure, each with a string map, and the logout result.
 */
package com.cynevel.sdk.plugin.user;

import java.util.Map;

public interface IUserListener {

	void onLoginSuccess(UserInfos pUserInfos, Map<String, String> map);

	void onLoginFail(int code, String message, Map<String, String> map);

	void onLogout(boolean isSuccess);
}
