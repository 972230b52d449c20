/*
 * Holds a total and a current page as ints starting at 0, with no bounds checks between them.
 */
package com.renvofen.mmc.toast;

public final class Paging {
	int total;
	int page;

	public final int getPage() {
		return page;
	}

	public final void setPage(int page) {
		this.page = page;
	}

	public final int getTotal() {
		return total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}
}
