package com.cynevel.sdk.common;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * Gets the game's (CP's) part of the server config.
 */
public interface CpServerConfigRequestCallback {

	void onCallback(KJSONObject cpServerConfig);
}
