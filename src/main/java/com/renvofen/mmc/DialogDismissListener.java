/*
 * Dismisses the dialog it was built with when the attached view is clicked; a dismiss, unlike a
 * cancel, does not fire a cancel listener.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final OrganizerFragment fragment;

    DialogDismissListener(final OrganizerFragment fragment, final Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {

        this.dialog.dismiss();
    }
}
