/*
 * Click handler that finishes the JumpToDateSimpleNote activity without passing any date on.
 */
package com.renvofen.mmc;

import android.view.View;

final class SimpleNoteDismissClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		note.finish();

	}

	final JumpToDateSimpleNote note;
	
	SimpleNoteDismissClickListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
