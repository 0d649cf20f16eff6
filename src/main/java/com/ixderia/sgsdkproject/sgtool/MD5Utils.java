/*
 * Builds signatures by joining a sorted map into "k=v&k=v" text, with the key appended when one is
 * given. It hashes the UTF-8 bytes of that text with MD5 and writes each digest byte as two
 * lower-case hex digits. Map order decides the text, so callers pass a SortedMap.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * Request signatures: the lower-case hex MD5 of the body's entries as "k1=v1&k2=v2..." in key
 * order.
 */
public class MD5Utils {

    public static String getMD5String(SortedMap<String, String> body) {
        return md5(join(body));
    }

    /**
     * The same with the key added at the end.
     */
    public static String getMD5WithKey(SortedMap<String, String> body, String key) {
        return md5(join(body) + key);
    }

    private static String join(SortedMap<String, String> body) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : body.entrySet()) {
            // The separator goes only between entries, so an empty map joins to "" and a single
            // entry has no '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are not escaped, and a null value is appended as the text "null".
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two digits, so the 16-byte digest always becomes 32
                // characters. For example, byte 0x0a gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java SE requires every platform to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
