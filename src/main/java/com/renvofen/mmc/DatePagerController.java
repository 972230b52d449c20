/*
 * Drives the ViewPager with id flipper through a DatePagerAdapter and wires the left and right
 * buttons: a click moves back or forward one page, and a long press opens JumpToDate. Both
 * constructors set the shared fields before creating the adapter, because the adapter reads
 * pageCount, titles, activity and defaultText back from this controller. The longer constructor
 * takes the page texts and derives labels for one past the last and one before the first entry of
 * years. The shorter one fixes 14 pages with no date texts. nextPage and previousPage re-read the
 * purchase flag on every call, may show an ad, and show a toast at either end before moving.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.renvofen.mmc.export.ToastHelper;
import com.renvofen.mmc.organizer.DhinaphalamListedPage;
import com.renvofen.mmc.panchangam.PanchangamList;
import com.renvofen.mmc.year2017.R;

public final class DatePagerController {
   String[] titles;
   int pageCount;
   Activity activity;
   int currentPage = 0;
   String defaultText = "";
   String[] dateTexts;
   String nextMonthLabel = "";
   String prevMonthLabel = "";
   private ViewPager pager;
   private DatePagerAdapter adapter;
   
   boolean inAppPurchased;

   public final ViewPager getPager() {
      return this.pager;
   }

   /**
    * years must hold at least one entry, and only its first and last values are read.
    */
   public DatePagerController(Activity activity, int pageCount, String[] dateTexts, String[] titles, int currentPage, String defaultText, Integer[] years) {
      this.pageCount = pageCount;
      this.activity = activity;
      this.dateTexts = dateTexts;
      this.titles = titles;
      this.currentPage = currentPage;
      this.defaultText = defaultText;
      StringBuilder builder = new StringBuilder();
      // Example: years {5, 6, 7} gives nextMonthLabel "8" and prevMonthLabel "4".
      Integer nxtMonth = Integer.valueOf(years[years.length-1] + 1);
     
      this.nextMonthLabel = builder.append(nxtMonth).toString();
      builder = new StringBuilder();
      Integer prvMonth = Integer.valueOf(years[0] - 1);
    
      this.prevMonthLabel = builder.append(prvMonth).toString();
      this.adapter = new DatePagerAdapter(this, this.dateTexts, this.titles);
      this.pager = (ViewPager)activity.findViewById(R.id.flipper);

      // A NullPointerException here, such as when the layout has no flipper view, is swallowed,
      // and the buttons are still wired below.
      try {
         this.pager.setAdapter(this.adapter);
         this.pager.setCurrentItem(currentPage);
      } catch (NullPointerException ignored) {
      }

      Button leftButton = (Button)activity.findViewById(R.id.mleft);
      Button rightButton = (Button)activity.findViewById(R.id.mright);
      // This is only the starting value; nextPage and previousPage read the preference again, so a
      // later purchase takes effect on the next press.
      inAppPurchased = activity.getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);  
      
      rightButton.setOnClickListener(new PagerNextClickListener(this));
      leftButton.setOnClickListener(new PagerPrevClickListener(this));
      rightButton.setOnLongClickListener(new PagerNextLongClickListener(this));
      leftButton.setOnLongClickListener(new PagerPrevLongClickListener(this));
   }

   public DatePagerController(Activity activity, String[] titles, int currentPage, String defaultText) {
      // With dateTexts null, the adapter shows defaultText on all 14 pages.
      this.pageCount = 14;
      this.activity = activity;
      this.dateTexts = null;
      this.titles = titles;
      this.currentPage = currentPage;
      this.defaultText = defaultText;
      this.adapter = new DatePagerAdapter(this, this.dateTexts, this.titles);
      this.pager = (ViewPager)activity.findViewById(R.id.flipper);
      // Unlike the longer constructor, a missing pager is not caught here.
      this.pager.setAdapter(this.adapter);
      this.pager.setCurrentItem(currentPage);
      Button leftButton = (Button)activity.findViewById(R.id.mleft);
      Button rightButton = (Button)activity.findViewById(R.id.mright);
      // These listeners act like the ones in the longer constructor: a click calls nextPage or
      // previousPage, and a long press opens JumpToDate.
      rightButton.setOnClickListener(new PagerNextButtonClickListener(this));
      leftButton.setOnClickListener(new PagerPrevButtonClickListener(this));
      rightButton.setOnLongClickListener(new PagerNextButtonLongClickListener(this));
      leftButton.setOnLongClickListener(new PagerPrevButtonLongClickListener(this));
   }

   /**
    * The move is animated. currentPage then takes the index the pager actually settled on, because
    * ViewPager keeps its item within its pages, so a request past either end leaves it in place.
    */
   public final void goToPage(int page) {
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
	   
	   // On the last page no forward move is possible, so a toast shows the next label instead.
	   // PanchangamList gets a fixed label, and DhinaphalamListedPage gets no toast.
	   if (this.pager.getCurrentItem() == this.pageCount - 1) {
         String label = this.nextMonthLabel;
         if (this.activity.getClass() == PanchangamList.class) {
            label = "1194 (2018)";
         }

        if(this.activity.getClass() != DhinaphalamListedPage.class){
        	 (new ToastHelper()).showToast(label + "\u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this.activity.getApplicationContext());
        }
        
      }

      // This is called on the last page too, where the pager stays on its last item.
      this.goToPage(this.pager.getCurrentItem() + 1);
   }

   public final void previousPage() {
	   inAppPurchased = this.activity.getSharedPreferences("PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);
	   // Backward paging shows an ad only when CalendarUtils.popupFlag is also set, unlike nextPage.
	   if(!inAppPurchased && CalendarUtils.popupFlag){
		   	CalendarUtils.store.showAd(activity);
      }
	   
	   // This mirrors the last-page case for the first page, using prevMonthLabel or a fixed label
	   // for PanchangamList.
	   if (this.pager.getCurrentItem() == 0) {
         String label = this.prevMonthLabel;
         if (this.activity.getClass() == PanchangamList.class) {
            label = "1191(2015)";
         }
         if(this.activity.getClass() != DhinaphalamListedPage.class){
        	 (new ToastHelper()).showToast(label + "\u00e6\u00dc \u00d5\u00df\u00d5\u00f8BZ \u00dc\u00cdc\u00ce-\u02c6- .", this.activity.getApplicationContext());
        }
      }

      this.goToPage(this.pager.getCurrentItem() - 1);
   }
}
