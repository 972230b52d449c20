/*
 * Handles a tap on GreetingDialog's close icon: it logs the tap and dismisses the dialog.
 */
package com.renvofen.mmc.dialog;

import android.util.Log;
import android.view.View;

final class GreetingCloseListener implements View.OnClickListener {

	final GreetingDialog dialog;

	GreetingCloseListener(final GreetingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		Log.e("Tag", "button greetings ");
		dialog.dismiss();
	}
}
