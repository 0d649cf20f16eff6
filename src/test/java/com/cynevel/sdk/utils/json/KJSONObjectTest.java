/*
 * Pins KJSONObject's lenient reads. getString turns a number into text and gives null or the
 * caller's default when the key is absent, while optString gives "". getJSONObject gives null both
 * for a missing key and for a value that is not an object, createJsonObject gives null for text
 * that cannot be parsed, and put returns the object so calls can chain.
 */
package com.cynevel.sdk.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KJSONObjectTest {

    @Test
    public void absentValuesAreNullOrTheDefault() {
        KJSONObject json = KJSONObject.createJsonObject("{\"name\":\"gold\",\"price\":600,\"payData\":{\"p\":{}}}");
        assertEquals("gold", json.getString("name"));
        assertEquals("600", json.getString("price", "0"));
        assertNull(json.getString("missing"));
        assertEquals("0", json.getString("missing", "0"));
        assertEquals("", json.optString("missing"));
        assertEquals(0, json.getJSONObject("payData").getJSONObject("p").length());
        assertNull(json.getJSONObject("payData").getJSONObject("q"));
        assertNull(json.getJSONObject("name"));
        assertNull(KJSONObject.createJsonObject("not json"));
        assertEquals("{\"k\":\"v\"}", KJSONObject.createJsonObject().put("k", "v").toString());
    }
}
