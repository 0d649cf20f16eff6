/*
 * An empty class with no fields or methods of its own.
 */
package com.cynevel.sdk.utils;

public class AppUsageTime {
}
