/*
 * Handles the holiday list's help button. A click scrolls the supplied list back to its first row,
 * then calls the fragment's showHelpOverlay, in that order.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ListView;

final class HelpButtonClickListener implements View.OnClickListener {
    final HolidayListFragment fragment;
    final ListView listView;

    HelpButtonClickListener(final HolidayListFragment holidayListFragment, final ListView listView) {
        this.fragment = holidayListFragment;
        this.listView = listView;
    }

    @Override
    public final void onClick(View onClick) {
        this.listView.setSelection(0);
        this.fragment.showHelpOverlay();

    }
}
