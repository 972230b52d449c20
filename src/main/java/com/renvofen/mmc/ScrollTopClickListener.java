/*
 * Handles the help button: scrolls the special-day list back to its top, then shows the help
 * overlay over it.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ScrollView;

final class ScrollTopClickListener implements View.OnClickListener {
	final ScrollView scrollView;
	final VisheshaDivasangalFragment visheshaDivasangalFragment;

	ScrollTopClickListener(VisheshaDivasangalFragment visheshaDivasangalFragment, ScrollView scrollView) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View v) {
		scrollView.scrollTo(0, 0);// Move up to the first day
	visheshaDivasangalFragment.	showHelpOverlay();

	}

}
