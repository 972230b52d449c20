/*
 * Runnable that puts activity.currentFragment into content_frame, reading that field when it runs
 * rather than when it is posted.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.year2017.R;

final class MainActivityShowFragmentRunnable implements Runnable {

	final MainActivity activity;
	
	public void run() {
		
		try
		{
		activity.getFragmentManager().beginTransaction().replace(R.id.content_frame,activity.currentFragment).commit();
		}
		catch(Exception e)
		{}

	}
	
	MainActivityShowFragmentRunnable(MainActivity activity){
		this.activity=activity;
	}

}
