/*
 * Exit confirmation handler that closes the navigation drawer, finishes MainActivity and moves its
 * task to the background.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class MainActivityExitDialogListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface i, int id)
	{
	    MainActivity.drawerLayout.closeDrawer(activity.drawerList);
		activity.finish();
	    activity.moveTaskToBack(true);
	    
	}

	final MainActivity activity;
	
	MainActivityExitDialogListener(MainActivity activity){
		this.activity=activity;
	}
}
