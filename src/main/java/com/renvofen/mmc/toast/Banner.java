/*
 * Stores title, caption and link as public fields, while priority and sticky are private and can
 * only be set.
 */
package com.renvofen.mmc.toast;

public final class Banner {

	public String title;
	public String caption;
	public String link;
	private int priority;
	private boolean sticky;

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
