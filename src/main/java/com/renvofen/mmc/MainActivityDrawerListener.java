/*
 * Drawer listener that sets MainActivity.ready to false on every slide and back to true once the
 * drawer has fully closed. When the drawer opens, addFreeButton is hidden if the INAPPPURCHASE
 * preference is true.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class MainActivityDrawerListener implements  DrawerLayout.DrawerListener
{
	
	MainActivityDrawerListener (MainActivity activity){
		this.activity=activity;
	}
	 @Override
     public void onDrawerClosed(View drawerView)
	   {
		 activity.ready = true;
	   }

	   @Override
	   public void onDrawerOpened(View drawerView)
	   {
	     Fragment fragment = MainActivity.activity.getFragmentManager().findFragmentById(R.id.content_frame);
	     boolean inApppurchased = Boolean.valueOf(activity.getSharedPreferences("PREFERENCE",0).getBoolean("INAPPPURCHASE", false));
	        
	        if (inApppurchased) 
	            activity.addFreeButton.setVisibility(View.GONE);
	   }

	   @Override
	   public void onDrawerStateChanged(int newState)
	   {
	        
	   }

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		activity.ready = false;
		
	}
	
	final MainActivity activity;

	/**
	 * The byte argument is ignored; this simply delegates to the one-argument constructor.
	 */
	MainActivityDrawerListener(MainActivity activity, byte i){
		this(activity);
	}
	
}
