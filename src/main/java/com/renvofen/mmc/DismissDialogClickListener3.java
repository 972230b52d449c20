/*
 * Closes the dialog passed in at construction when the view is clicked. Each listener instance is
 * bound to one dialog through its final field.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener3 implements View.OnClickListener {
    final DayViewFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener3(DayViewFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
