/*
 * Pairs an int code, which is 0 by default, with a text string that starts null.
 */
package com.renvofen.mmc.toast;

public final class Label {
	int code;
	String text;

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
