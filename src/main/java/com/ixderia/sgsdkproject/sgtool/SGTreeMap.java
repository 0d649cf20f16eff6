package com.ixderia.sgsdkproject.sgtool;

import java.util.TreeMap;

/**
 * A request body whose entries stay sorted by key, as MD5Utils signs them.
 */
public class SGTreeMap extends TreeMap<String, String> {

    /**
     * A null value is put as "".
     */
    public void putString(String key, String value) {
        put(key, value == null ? "" : value);
    }
}
