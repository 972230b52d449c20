/*
 * Runnable that hides the progress indicator, then shows the licence dialog with id 1 when allowed
 * and id 0 otherwise.
 */
package com.renvofen.mmc;

final class LicenceCheckResultRunnable implements Runnable {

	final boolean allowed;
	
	final LicenceCheck licenceCheck;
	
	public void run() {
		
		licenceCheck.setProgressBarIndeterminateVisibility(false);
		if (allowed) licenceCheck.showLicenseDialog(1);
		else { licenceCheck.showLicenseDialog(0); }
	}
	
	LicenceCheckResultRunnable(LicenceCheck licenceCheck,boolean allowed){
		this.licenceCheck=licenceCheck;
		this.allowed=allowed;
	}

}
