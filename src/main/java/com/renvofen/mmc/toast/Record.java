/*
 * Serializable holder for a numbered record with title, subtitle and note strings and a long time
 * value.
 */
package com.renvofen.mmc.toast;

import java.io.Serializable;

public final class Record implements Serializable {
	/**
	 * Has only the lowercase setnumber setter and no getter, so outside this package it is
	 * write-only.
	 */
	int number;
	String title;
	String subtitle;
	String note;
	/**
	 * A long that starts at 0; no unit or epoch is fixed by this class.
	 */
	long time;

	public final void setnumber(int number)
	 {   
	      this.number = number;
	 }

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final long getTime() {
		return time;
	}

	public final void setTime(long time) {
		this.time = time;
	}
}
