/*
 * Every operation except isSupportMethod and submitExtraData takes the activity to run on. login
 * and switchLogin also take custom parameters, and exit takes a parameter map and an IExitListener
 * for its result.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * A user plug-in (types 101, 102).
 */
public interface IUserPlugin {

	boolean isSupportMethod(String methodName);

	void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener);

	void jumpGameRecommend(Activity pActivity);

	void login(Activity pActivity, Map<String, String> pCustomParams);

	void logout(Activity pActivity);

	void moreGame(Activity pActivity);

	void pauseGame(Activity pActivity);

	void submitExtraData(UserExtraData pExtraData);

	void switchLogin(Activity pActivity, Map<String, String> pCustomParams);

	void userMainDialog(Activity pActivity, UserExtraData pExtraData);
}
