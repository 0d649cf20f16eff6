/*
 * Stand-in for the wanzi channel SDK's extension event.
 */
package com.wanzi.sdk.model;

public class ExtensionBean {
}
