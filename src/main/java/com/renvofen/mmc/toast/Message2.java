/*
 * Holds a single body string, which is null until setBody is called.
 */
package com.renvofen.mmc.toast;

public final class Message2 {
	String body;

	public final String getBody() {
		return body;
	}

	public final void setBody(String body) {
		this.body = body;
	}
}
