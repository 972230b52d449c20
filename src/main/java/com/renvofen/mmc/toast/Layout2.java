/*
 * Holds a count, label, offset and limit with plain getters and setters. The ints start at 0, and
 * nothing checks that offset or limit are non-negative or consistent.
 */
package com.renvofen.mmc.toast;

public final class Layout2 {

	private int count;
	private String label;
	private int offset;
	private int limit;

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final int getOffset() {
		return offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getLimit() {
		return limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}
}
