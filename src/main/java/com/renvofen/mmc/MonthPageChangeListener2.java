/*
 * Pager listener that turns the selected page into a month string, shows that month, then keeps
 * the string one lower in the fragment.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class MonthPageChangeListener2 implements ViewPager.OnPageChangeListener
{
	final BirthdayListFragment fragment;
	
	public void onPageScrollStateChanged(int state) {
		
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	public void onPageSelected(int pageValue)
	{
		// the first and last pages wrap around to the opposite month
		if(pageValue==0)
	      {	 
			  BirthdayListFragment.pagerAdapter.goToPage(12);	       
	      }
		else if(pageValue==13){
			BirthdayListFragment.pagerAdapter.goToPage(1);
		}else
		{
			if(pageValue!=12)
			{
					// Pages 1 to 11 go through MonthDataLoader.nextMonth and are padded to two
					// digits; page 12 uses the fixed string 13.
					fragment.currentMonth = String.format("%02d",MonthDataLoader.nextMonth(pageValue));
			}
			else
				fragment.currentMonth = "13";
			
			 	            Log.v("On Resume on Page ",""+fragment.currentMonth);
			 	    
					    	 fragment.showMonth(fragment.currentMonth);
					        // After showMonth, currentMonth is stored one lower and loses its zero
					        // padding: 13 becomes 12 and 05 becomes 4.
					        fragment.currentMonth = String.valueOf(Integer.valueOf(fragment.currentMonth)-1);
		}
		
	}
	
	MonthPageChangeListener2(BirthdayListFragment fragment){
		this.fragment=fragment;
	}
}
