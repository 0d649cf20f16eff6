package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads flags packed into the app's own package file as entries under META-INF: an entry
 * "META-INF/sgdebug_VALUE" gives the debug switch VALUE, an entry "META-INF/sgtestserver" selects
 * the test server.
 */
public class MetaInfReader {
    private static final String DEBUG_PREFIX = "META-INF/sgdebug_";
    private static final String TEST_SERVER_ENTRY = "META-INF/sgtestserver";

    /**
     * The rest of the name of the first entry that starts with the prefix; null when there is
     * none or the package file can't be read.
     */
    private static String findEntry(Context context, String prefix) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    return name.substring(prefix.length());
                }
            }
        } catch (Exception e) {
            // no package file to read: no flags
        }
        return null;
    }

    public static String getDebugEnable(Context context) {
        return findEntry(context, DEBUG_PREFIX);
    }

    public static boolean isTestServer(Context context) {
        return findEntry(context, TEST_SERVER_ENTRY) != null;
    }
}
