/*
 * Month list click handler that turns a row position into a day of the month and opens
 * DetailedDinaphalam for it. It passes the month and day both as extras and through
 * DetailedDinaphalam's static fields.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.organizer.DhinaphalamListAdapter;
import com.renvofen.mmc.organizer.DetailedDinaphalam;

final class MonthItemClickListener implements AdapterView.OnItemClickListener
{
	final BirthdayListFragment fragment;
	
	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
	{
       
       	// Positions are zero-based, so row 0 is day 1.
       	int date=(position)+1;
        	
            	fragment.inAppPurchased = fragment.getActivity().getSharedPreferences("PREFERENCE",0).getBoolean("INAPPPURCHASE", false);
            	// The purchase flag and popupFlag are both refreshed on every click, so the ad
            	// check below uses current values.
            	CalendarUtils.popupFlag = BirthdayListFragment.isNetworkAvailable(fragment.getActivity());
    	  // an ad row takes a place in the list, so later rows are one day off
    	  if(date > 2 && CalendarUtils.popupFlag && !fragment.inAppPurchased && DhinaphalamListAdapter.adsVisible)	
  	    {
    		  // Position 4 gives date 5, which becomes 4 while the ad row shows; positions 0 and 1
    		  // are never shifted.
    		  date = date - 1;
  	    }
    	  
            Intent i = new Intent(fragment.getActivity(),DetailedDinaphalam.class);
            // The month sent is currentMonth minus one, so "05" becomes 4.
            i.putExtra("month",Integer.parseInt(fragment.currentMonth)-1);        	
            i.putExtra("date",date);
            DetailedDinaphalam.month = Integer.parseInt(fragment.currentMonth)-1;
            DetailedDinaphalam.dayOfMonth = date;
            fragment.startActivity(i);
    
		
		
	};
	MonthItemClickListener(BirthdayListFragment fragment){
		this.fragment=fragment;
	}
}
