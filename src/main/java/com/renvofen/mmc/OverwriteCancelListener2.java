/*
 * Cancel button of the overwrite-voice dialog. The existing recording is left in place, so
 * audioPlayed is set and the save button returns to full opacity.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class OverwriteCancelListener2 implements DialogInterface.OnClickListener{
	final RecordButtonClickListener parent;
	OverwriteCancelListener2(RecordButtonClickListener parent){
		this.parent =parent;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.audioPlayed = true;
		parent.activity.saveButton.setAlpha(1.0f);
		dialog.dismiss();
	}

}
