/*
 * Click handler that closes the JumpToDate screen without opening any date.
 */
package com.renvofen.mmc;

import android.view.View;

final class JumpToDateCancelClickListener implements View.OnClickListener
{

	final JumpToDate activity;
	
	JumpToDateCancelClickListener(JumpToDate activity){
		this.activity=activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
