/*
 * Wraps one text string that is public and can also be set through setText.
 */
package com.renvofen.mmc.toast;

public final class Note {
	public String text;

	public final void setText(String text) {
		this.text = text;
	}
}
