/*
 * Adapts GreetingDialog to the DismissListener interface that GreetingsAdapter takes, so list
 * items can close the dialog.
 */
package com.renvofen.mmc.dialog;

import com.renvofen.mmc.adapters.DismissListener;

final class GreetingDismissListener implements DismissListener {

	final GreetingDialog dialog;

	GreetingDismissListener(final GreetingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void dismiss() {
		dialog.dismiss();
	}
}
