/*
 * Click handler that dismisses the Dialog it was constructed with when the view it is attached to
 * is tapped.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final SearchDateDayView dayView;

    DismissDialogClickListener2(SearchDateDayView dayView, Dialog dialog) {
        this.dayView = dayView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
