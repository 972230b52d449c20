/*
 * Dialog button handler whose branch is fixed at construction through retryFlag, which is copied
 * from retry. When set, it runs the licence check again. Otherwise it opens the app's market page
 * for this package in a viewer and finishes LicenceCheck.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LicenceCheckRetryDialogListener implements DialogInterface.OnClickListener {

	boolean retryFlag;

	final LicenceCheck licenceCheck;
	
	final boolean retry;

	public void onClick(DialogInterface dialog, int which) {

		if (retryFlag) {
			licenceCheck.checkLicense();
		}
		else {

			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id="+licenceCheck.getPackageName()));
			licenceCheck.startActivity(marketIntent);
			licenceCheck.finish();
		}

	}

	LicenceCheckRetryDialogListener(LicenceCheck licenceCheck,boolean retry){
		this.licenceCheck = licenceCheck;
		this.retry = retry;
		retryFlag=retry;
	}
}
