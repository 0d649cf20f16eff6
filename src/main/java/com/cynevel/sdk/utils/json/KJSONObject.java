package com.cynevel.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose reads give null for an absent key instead of throwing, and whose put throws
 * no checked exception.
 */
public class KJSONObject extends JSONObject {

	public KJSONObject() {
		super();
	}

	public KJSONObject(String json) throws JSONException {
		super(json);
	}

	public static KJSONObject createJsonObject() {
		return new KJSONObject();
	}

	/**
	 * Null when the text is null or not a JSON object.
	 */
	public static KJSONObject createJsonObject(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new KJSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Null when the key is absent or its value is not an object.
	 */
	@Override
	public KJSONObject getJSONObject(String key) {
		JSONObject value = optJSONObject(key);
		return value == null ? null : createJsonObject(value.toString());
	}

	/**
	 * Null when the key is absent.
	 */
	@Override
	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defValue) {
		return has(key) && !isNull(key) ? optString(key) : defValue;
	}

	@Override
	public KJSONObject put(String key, Object value) {
		try {
			super.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
