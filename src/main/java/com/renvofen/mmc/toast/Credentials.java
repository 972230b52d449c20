/*
 * Holds a username and password fixed at construction, with remembered always starting false; the
 * class offers no way to read or change that flag.
 */
package com.renvofen.mmc.toast;

public final class Credentials {

	private String username;
	private String password;
	private boolean remembered;

	public Credentials(String username, String password) {
		this.username = username;
		this.password = password;
		this.remembered = false;
	}

	public final String getUsername() {
		return username;
	}

	public final String getPassword() {
		return password;
	}
}
