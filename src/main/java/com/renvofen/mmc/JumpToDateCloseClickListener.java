/*
 * Click handler that ends the JumpToDate activity when tapped, the same action as the cancel
 * listener.
 */
package com.renvofen.mmc;

import android.view.View;

final class JumpToDateCloseClickListener implements View.OnClickListener
{

	final JumpToDate activity;
	
	JumpToDateCloseClickListener(JumpToDate activity){
		this.activity=activity;
	}

	public void onClick(View v)
	{
		activity.finish();
		
	}

}
