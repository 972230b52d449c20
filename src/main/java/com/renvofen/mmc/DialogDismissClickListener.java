/*
 * Click handler tied to one Dialog: tapping the view dismisses that dialog and leaves the owning
 * fragment as it is.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final BirthdayListFragment fragment;
	
	final Dialog dialog;
	
	DialogDismissClickListener(BirthdayListFragment fragment,Dialog dialog){
		this.fragment = fragment;
		this.dialog=dialog;
	}
}
