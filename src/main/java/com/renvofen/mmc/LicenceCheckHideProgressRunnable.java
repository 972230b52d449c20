/*
 * Runnable that turns off the LicenceCheck activity's indeterminate progress indicator when it
 * runs.
 */
package com.renvofen.mmc;

final class LicenceCheckHideProgressRunnable implements Runnable {

	final LicenceCheck licenceCheck;
	
	@Override
	public void run() {
		licenceCheck.setProgressBarIndeterminateVisibility(false);
	}
	
	LicenceCheckHideProgressRunnable(LicenceCheck licenceCheck){
		this.licenceCheck=licenceCheck;
	}

}
