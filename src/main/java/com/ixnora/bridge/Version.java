package com.ixnora.bridge;

/**
 * @ClassName: Version
 * @Description: 版本号
 */
public class Version {
    /**
     * Bridge version label, kept exactly as written.
     */
    public static final String VER = "v2.5";
}
