/*
 * Dismisses the dialog it was given at construction whenever the view it is attached to is
 * clicked. It keeps the month fragment reference next to that dialog.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class HelpDialogDismissListener implements View.OnClickListener {
    final MonthViewFragment fragment;
    final Dialog dialog;

    HelpDialogDismissListener(MonthViewFragment organizerFragment, Dialog dialog) {
        this.fragment = organizerFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
