/*
 * Mutable holder for a bookmark's title, url and summary strings; the fields are package-private
 * and start null.
 */
package com.renvofen.mmc.toast;

public final class Bookmark {

	String title;
	String url;
	String summary;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}
}
