/*
 * A plain holder of five strings, all null until set. Only userId and token have getters;
 * userName, nickName and avatarUrl are written by setters and read only by toString, so outside
 * code can't read them back.
 */
package com.cynevel.sdk.plugin.user;

/**
 * The signed-in user, as the game gets it on login.
 */
public class UserInfos {
	private String userId;
	private String token;
	private String userName;
	private String nickName;
	private String avatarUrl;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Unset fields print as the text null.
	 */
	@Override
	public String toString() {
		// The token is not logged.
		return "UserInfos>>>userId=" + userId + "||userName=" + userName + "||nickName=" + nickName
				+ "||avatarUrl=" + avatarUrl;
	}
}
