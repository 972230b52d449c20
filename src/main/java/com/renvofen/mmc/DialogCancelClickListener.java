/*
 * Cancels the dialog from one of its buttons. cancel(), unlike dismiss(), also runs any cancel
 * listener set on that dialog.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	DialogCancelClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
