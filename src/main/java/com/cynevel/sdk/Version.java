/*
 * Holds the SDK version string as a compile-time constant.
 */
package com.cynevel.sdk;

/**
 * SDK版本号
 */
public class Version {
	public static final String VER = "1.0.8";

}
