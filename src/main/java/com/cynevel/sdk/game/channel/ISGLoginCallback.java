package com.cynevel.sdk.game.channel;

/**
 * The result of binding a channel sign-in on the platform server.
 */
public interface ISGLoginCallback {

	void onCallback(boolean success, VoSGLoginData data, String msg);
}
