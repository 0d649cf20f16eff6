/*
 * A singleton that caches what it parses from two asset files. The SDK params are reused after the
 * first good parse. The server config is split into an SDK value object and a raw game object, and
 * either may stay null. Only initServerConfigData answers the callbacks, so they must be set
 * before it runs.
 */
package com.cynevel.sdk.common;

import android.content.Context;
import android.os.Bundle;

import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the SDK's config files from assets: the SDK params once, and the server config with its
 * SDK ("sdk") and game ("cp") parts.
 */
public class DataConfigLoader {
	private static final DataConfigLoader instance = new DataConfigLoader();

	private KJSONObject mSDKParamsJSON;
	private VoSdkServerConfig mVoSdkServerConfig;
	private KJSONObject mCpServerConfigJSON;
	private SdkServerConfigRequestCallback mSdkServerConfigRequestCallback;
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback;

	public static DataConfigLoader getInstance() {
		return instance;
	}

	/**
	 * The file's text, or null when it can't be read.
	 */
	private static String readAsset(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Stops when read returns -1 at end of file; bytes are collected first so a multi-byte
			// UTF-8 character split across two buffers still decodes whole.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			// Any failure, whether a missing asset or a read error, gives null, which
			// createJsonObject turns into a null object.
			SGDebug.print_w("no asset " + path);
			return null;
		}
	}

	public synchronized KJSONObject loadSDKParamsJSON(Context context) {
		// A failed read leaves the field null, so the next call tries the asset again.
		if (mSDKParamsJSON == null) {
			mSDKParamsJSON = KJSONObject.createJsonObject(readAsset(context, Constants.PATH_SDK_PARAMS));
		}
		return mSDKParamsJSON;
	}

	private void loadServerConfig(Context context) {
		KJSONObject serverConfig = KJSONObject.createJsonObject(readAsset(context, Constants.PATH_SERVER_CONFIG));
		// With an unreadable or invalid file the earlier values stay as they were.
		if (serverConfig != null) {
			KJSONObject sdkConfig = serverConfig.getJSONObject("sdk");
			mVoSdkServerConfig = sdkConfig == null ? null : new VoSdkServerConfig(sdkConfig);
			mCpServerConfigJSON = serverConfig.getJSONObject("cp");
		}
	}

	/**
	 * Reads the server config and answers the callbacks that were set.
	 */
	public void initServerConfigData(Context context) {
		loadServerConfig(context);
		// Callbacks may receive null when a part is missing.
		if (mSdkServerConfigRequestCallback != null) {
			mSdkServerConfigRequestCallback.onCallback(mVoSdkServerConfig);
		}
		if (mCpServerConfigRequestCallback != null) {
			mCpServerConfigRequestCallback.onCallback(mCpServerConfigJSON);
		}
	}

	public VoSdkServerConfig getVoSdkServerConfig(Context context) {
		// Reloads while the sdk part is absent, so a file without it is reread on every call.
		if (mVoSdkServerConfig == null) {
			loadServerConfig(context);
		}
		return mVoSdkServerConfig;
	}

	public KJSONObject getCpServerConfigJSON() {
		return mCpServerConfigJSON;
	}

	/**
	 * The application's manifest meta-data, null when it can't be read.
	 */
	public Bundle getManifestMetaData(Context context) {
		return DeviceUtil.getMetaData(context);
	}

	public void setSdkServerConfigRequestCallback(SdkServerConfigRequestCallback cb) {
		mSdkServerConfigRequestCallback = cb;
	}

	public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback cb) {
		mCpServerConfigRequestCallback = cb;
	}
}
