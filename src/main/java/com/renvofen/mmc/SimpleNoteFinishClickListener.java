/*
 * Click handler that closes the JumpToDateSimpleNote picker, the same action as the dismiss
 * listener.
 */
package com.renvofen.mmc;

import android.view.View;

final class SimpleNoteFinishClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		note.finish();
	}


	final JumpToDateSimpleNote note;
	
	SimpleNoteFinishClickListener(JumpToDateSimpleNote note){
		this.note=note;
	}
	
}
