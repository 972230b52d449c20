/*
 * Holds a username and an email; both are null from the no-argument constructor and can only be
 * read through getters.
 */
package com.renvofen.mmc.toast;

public final class Account2 {

	private String username;
	private String email;

	public Account2() {
	}

	public Account2(String username, String email) {
		this.username = username;
		this.email = email;
	}

	public final String getUsername() {
		return username;
	}

	public final String getEmail() {
		return email;
	}
}
