/*
 * Click handler set on the help overlay's root layout, so a tap anywhere on the overlay dismisses
 * the dialog that SpecialDaysFragment.showHelpOverlay created.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class HelpOverlayDismissListener2 implements View.OnClickListener {
    final Dialog helpDialog;
    final SpecialDaysFragment fragment;

    HelpOverlayDismissListener2(SpecialDaysFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.helpDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.helpDialog.dismiss();
    }
}
