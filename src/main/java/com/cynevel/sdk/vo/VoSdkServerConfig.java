/*
 * Holds three pay switches that the constructor reads once from a KJSONObject. The fields are
 * final, so a config object never changes after it is built, and each getter only returns its
 * field.
 */
package com.cynevel.sdk.vo;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * The SDK's pay switches from sg_server_config.json. An absent switch is off.
 */
public class VoSdkServerConfig {
	private final boolean snowPayOpen;
	private final boolean nChannelPay;
	private final boolean snowPayFirst;

	public VoSdkServerConfig(KJSONObject json) {
		snowPayOpen = json.optBoolean("snowPayOpen");
		nChannelPay = json.optBoolean("nChannelPay");
		snowPayFirst = json.optBoolean("snowPayFirst");
	}

	public boolean isSnowPayOpen() {
		return snowPayOpen;
	}

	public boolean isnChannelPay() {
		return nChannelPay;
	}

	public boolean isSnowPayFirst() {
		return snowPayFirst;
	}
}
