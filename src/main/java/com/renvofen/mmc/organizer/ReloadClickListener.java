/*
 * Opens the page's help overlay through showHelpOverlay, whichever view was clicked.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final DhinaphalamListedPage page;

    ReloadClickListener(DhinaphalamListedPage dhinaphalamlisteddpage) {
        page = dhinaphalamlisteddpage;
    }

    public final void onClick(View view) {
        page.showHelpOverlay();
    }
}
