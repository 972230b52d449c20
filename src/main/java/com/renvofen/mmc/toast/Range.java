/*
 * Holds start and end as strings; nothing here parses them or checks that start comes before end.
 */
package com.renvofen.mmc.toast;

public final class Range {

	String start;
	String end;

	public final String getStart() {
		return start;
	}

	public final void setStart(String start) {
		this.start = start;
	}

	public final String getEnd() {
		return end;
	}

	public final void setEnd(String end) {
		this.end = end;
	}
}
