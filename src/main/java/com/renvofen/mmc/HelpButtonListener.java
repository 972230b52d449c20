/*
 * Click handler for the help button that scrolls the special-days list back to its first row and
 * then shows the fragment's help overlay.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ListView;

final class HelpButtonListener implements View.OnClickListener {
    final ListView listView;
    final SpecialDaysFragment fragment;

    HelpButtonListener(SpecialDaysFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        this.listView.setSelection(0);
        this.fragment.showHelpOverlay();
    }
}
