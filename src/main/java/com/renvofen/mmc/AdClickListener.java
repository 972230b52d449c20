/*
 * Forwards a tap on the native ad layout to the fragment's current nativeAd, which reports the
 * click and opens the landing page.
 */
package com.renvofen.mmc;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
		
		final VisheshaDivasangalFragment visheshaDivasangalFragment;

		AdClickListener(VisheshaDivasangalFragment visheshaDivasangalFragment) {
			this.visheshaDivasangalFragment = visheshaDivasangalFragment;
		}
	
		@Override
		public void onClick(View arg0) {
			visheshaDivasangalFragment.nativeAd.reportAdClickAndOpenLandingPage(null);	
			
		}


}
