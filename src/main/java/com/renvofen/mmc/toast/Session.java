/*
 * Holds a token and a user id, which are set only through the two-argument constructor and read
 * through getters.
 */
package com.renvofen.mmc.toast;

public final class Session {

	private String token;
	private String userId;

	public Session() {
	}

	public Session(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public final String getToken() {
		return token;
	}

	public final String getUserId() {
		return userId;
	}
}
