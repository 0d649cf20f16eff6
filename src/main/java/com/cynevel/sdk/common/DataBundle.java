/*
 * An empty class; IPayPlugin passes and returns it as custom data.
 */
package com.cynevel.sdk.common;

public class DataBundle {
}
