/*
 * Declares nothing; every instance has only Object's behaviour.
 */
package com.cynevel.sdk.plugin.user.vo;

public class VoFriend {
}
