/*
 * Closes the help overlay dialog when its root layout is tapped; showHelpOverlay makes one
 * listener for each dialog it shows.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {
	final Dialog dialog;
	final VisheshaDivasangalFragment visheshaDivasangalFragment;

	DialogDismissListener2(VisheshaDivasangalFragment  visheshaDivasangalFragment, Dialog dialog) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
