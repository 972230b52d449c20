/*
 * HolidayListFragment.showHelpOverlay attaches this to the overlay's day layout. A tap on that
 * layout dismisses the help dialog, which is the overlay's way out.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class HelpOverlayDismissListener implements View.OnClickListener {
    final HolidayListFragment fragment;
    final Dialog dialog;

    HelpOverlayDismissListener(HolidayListFragment holidayListFragment, Dialog dialog) {
        this.fragment = holidayListFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View onClick) {
        this.dialog.dismiss();
    }
}
