package com.cynevel.sdk.callback;

import com.cynevel.sdk.vo.VoSdkServerConfig;

/**
 * Gets the SDK's part of the server config.
 */
public interface SdkServerConfigRequestCallback {

	void onCallback(VoSdkServerConfig pVoSdkServerConfig);
}
