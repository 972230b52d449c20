/*
 * Holds the title, message, date, image and count views of one row, along with the
 * EventListAdapter that made it.
 */
package com.renvofen.mmc.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewCache {

	TextView titleView;

	TextView messageView;
	TextView dateView;
	ImageView imageView;
	TextView countView;

	final EventListAdapter parent;

	public ViewCache(final EventListAdapter adapter) {
		this.parent = adapter;
	}

}
