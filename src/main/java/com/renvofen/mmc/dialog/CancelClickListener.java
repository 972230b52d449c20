package com.renvofen.mmc.dialog;

import android.content.DialogInterface;

/**
 * Negative-button handler. It takes no action and the dialog closes as usual.
 */
final class CancelClickListener implements
		DialogInterface.OnClickListener {

	final DatePickerFragment fragment;

	CancelClickListener(final DatePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {	// Cancel the operation in this case, do nothing
	}
}
