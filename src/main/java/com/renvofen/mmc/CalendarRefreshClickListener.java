/*
 * Click handler that, whenever its view is tapped, asks the owning BirthdayListFragment to show
 * its help overlay.
 */
package com.renvofen.mmc;

import android.view.View;

final class CalendarRefreshClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		fragment.showHelpOverlay();
	}

	final BirthdayListFragment fragment;
	
	CalendarRefreshClickListener(BirthdayListFragment fragment){
		this.fragment=fragment;
	}
}
