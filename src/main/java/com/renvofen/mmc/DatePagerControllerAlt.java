/*
 * Controls the same flipper pager as DatePagerController, but through MonthPagerAdapter and with a
 * single constructor. It derives the next and previous labels from the ends of years. The right
 * and left buttons get FirstClickHandler and SecondClickHandler for clicks, plus two long-click
 * listeners. Paging re-reads the purchase flag, may show an ad, and at either end shows a toast
 * with its own fixed labels for PanchangamList.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.renvofen.mmc.export.ToastHelper;
import com.renvofen.mmc.organizer.DhinaphalamListedPage;
import com.renvofen.mmc.panchangam.PanchangamList;
import com.renvofen.mmc.year2017.R;

public final class DatePagerControllerAlt {
   String[] titles;
   int pageCount;
   Activity activity;
   int currentPage = 0;
   String defaultText = "";
   String[] dateTexts;
   String nextMonthLabel = "";
   String prevMonthLabel = "";
   private ViewPager pager;
   private MonthPagerAdapter adapter;
   
   boolean inAppPurchased;

   public final ViewPager getPager() {
      return this.pager;
   }

   public DatePagerControllerAlt(Activity activity, int pageCount, String[] dateTexts, String[] titles, int currentPage, Integer[] years) {
      this.pageCount = pageCount;
      this.activity = activity;
      this.dateTexts = dateTexts;
      this.titles = titles;
      this.currentPage = currentPage;
      // This class keeps no default text, so defaultText is always null.
      this.defaultText = null;
      StringBuilder builder = new StringBuilder();
      // Example: years {5, 6, 7} gives nextMonthLabel "8" and prevMonthLabel "4".
      Integer nxtMonth = Integer.valueOf(years[years.length-1] + 1);
      this.nextMonthLabel = builder.append(nxtMonth).toString();
      builder = new StringBuilder();
      Integer prvMonth = Integer.valueOf(years[0] - 1);
      this.prevMonthLabel = builder.append(prvMonth).toString();
      this.adapter = new MonthPagerAdapter(this, this.dateTexts, this.titles);
      this.pager = (ViewPager)activity.findViewById(R.id.flipper);

      // A NullPointerException during pager setup is swallowed, and the buttons are still wired.
      try {
         this.pager.setAdapter(this.adapter);
         this.pager.setCurrentItem(currentPage);
      } catch (NullPointerException ignored) {
      }

      Button leftButton = (Button)activity.findViewById(R.id.mleft);
      Button rightButton = (Button)activity.findViewById(R.id.mright);
      inAppPurchased = activity.getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);  
      
      rightButton.setOnClickListener(new FirstClickHandler(this));
      leftButton.setOnClickListener(new SecondClickHandler(this));
      rightButton.setOnLongClickListener(new JumpToDateLongClickListener2(this));
      leftButton.setOnLongClickListener(new JumpToDateLongClickHandler2(this));
   }

   /**
    * This is private, so only nextPage and previousPage move the pager. The current item must lie
    * within 0..pageCount, and currentPage records where the pager settled.
    */
   private void goToPage(int page) {
      if (this.pager.getCurrentItem() <= this.pageCount && this.pager.getCurrentItem() >= 0) {
         this.pager.setCurrentItem(page, true);
         this.currentPage = this.pager.getCurrentItem();
      }

   }

   public final void nextPage() {
	   inAppPurchased = this.activity.getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);
	   // Users without the in-app purchase see an ad when paging
	   if(!inAppPurchased){
	   	   	CalendarUtils.store.showAd(activity);
	   }
	   // On the last page a toast replaces the move. The PanchangamList label differs from the one
	   // in DatePagerController.
	   if (this.pager.getCurrentItem() == this.pageCount - 1) {
         String label = this.nextMonthLabel;
         if (this.activity.getClass() == PanchangamList.class) {
            label = "1192 (2017)";
         }

        if(this.activity.getClass() != DhinaphalamListedPage.class){
        	 (new ToastHelper()).showToast(label + "\u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this.activity.getApplicationContext());
        }
        
      }

      this.goToPage(this.pager.getCurrentItem() + 1);
   }

   public final void previousPage() {
	   inAppPurchased = this.activity.getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);
	   // Backward paging shows an ad only when CalendarUtils.popupFlag is also set.
	   if(!inAppPurchased){
		   	if(CalendarUtils.popupFlag){
		   		CalendarUtils.store.showAd(activity);
		   	}
	   }
	   // On the first page a toast shows prevMonthLabel, or a fixed label for PanchangamList, and
	   // none for DhinaphalamListedPage.
	   if (this.pager.getCurrentItem() == 0) {
         String label = this.prevMonthLabel;
         if (this.activity.getClass() == PanchangamList.class) {
            label = "1189(2013)";
         }
         if(this.activity.getClass() != DhinaphalamListedPage.class){
        	 (new ToastHelper()).showToast(label + "\u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this.activity.getApplicationContext());
        }
      }

      // On the first page this asks for index -1, and the pager stays at 0.
      this.goToPage(this.pager.getCurrentItem() - 1);
   }
}
