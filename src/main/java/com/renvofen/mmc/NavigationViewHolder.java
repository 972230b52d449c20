/*
 * Caches row TextViews: group rows fill only parentTitle, and child rows fill only childTitle.
 */
package com.renvofen.mmc;

import android.widget.TextView;

public final class NavigationViewHolder {

	TextView parentTitle;
	TextView childTitle;

}
