/*
 * Mutable holder for one article's text fields, source, category, keywords and two URLs. All are
 * strings that stay null until their setter is called, and the class has no logic or validation.
 */
package com.renvofen.mmc.toast;

public final class Article {
	private String heading;
	private String subheading;
	private String author;
	/**
	 * Stored as a plain string; nothing here checks that it is a well-formed URL.
	 */
	private String url;
	private String category;
	private String summary;
	/**
	 * Kept as one string; nothing here splits it into separate terms.
	 */
	private String keywords;
	private String source;
	private String imageUrl;

	public final String getHeading() {
		return heading;
	}

	public final void setHeading(String heading) {
		this.heading = heading;
	}

	public final String getSubheading() {
		return subheading;
	}

	public final void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getKeywords() {
		return keywords;
	}

	public final void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}
}
