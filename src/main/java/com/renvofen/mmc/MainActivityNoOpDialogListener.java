/*
 * Dialog button handler whose click does nothing beyond whatever the dialog itself does by
 * default.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class MainActivityNoOpDialogListener implements DialogInterface.OnClickListener {

	public void onClick(
			DialogInterface dialog, 
			int which) {
	}

	final MainActivity activity;
	
	MainActivityNoOpDialogListener(MainActivity activity){
		this.activity=activity;
	}
}
