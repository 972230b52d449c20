/*
 * Dialog button handler that dismisses whichever dialog delivered the click and leaves
 * MainActivity as it is.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class MainActivityDismissListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

	}

	final MainActivity activity;
	
	MainActivityDismissListener(MainActivity activity){
		this.activity=activity;
	}
}
