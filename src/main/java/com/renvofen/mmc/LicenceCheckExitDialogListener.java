/*
 * Dialog button handler that finishes the LicenceCheck activity, whichever button was pressed.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class LicenceCheckExitDialogListener implements DialogInterface.OnClickListener {


	public void onClick(DialogInterface dialog, int which) {

		licenceCheck.finish();

	}

	final LicenceCheck licenceCheck;
	
	LicenceCheckExitDialogListener(LicenceCheck licenceCheck){
		this.licenceCheck=licenceCheck;
	}

}
