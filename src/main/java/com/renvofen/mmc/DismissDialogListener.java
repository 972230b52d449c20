/*
 * Dialog button handler whose only action is to dismiss the dialog it is attached to.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{

	final DayView dayView  ;

	DismissDialogListener (DayView dayView){
		this.dayView =dayView ;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
