/*
 * Builds the pages of the date pager. Each page inflates one layout and fills its two text views
 * from the dates and titles arrays at that position, both set in a font loaded from assets. The
 * page count and the activity come from the shared DatePagerController, so both arrays need at
 * least controller.pageCount entries. When no dates array is given, every page shows the
 * controller's default text instead. A long press on a page goes to PagerEntryLongClickListener,
 * which holds this adapter to reach the controller.
 */
package com.renvofen.mmc;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

final class DatePagerAdapter extends PagerAdapter {
   final DatePagerController controller;
   String[] dates;
   String[] titles;

   public DatePagerAdapter(DatePagerController controller, String[] dates, String[] titles) {
      this.controller = controller;
      this.dates = dates;
      this.titles = titles;
   }

   @Override
   public final int getCount() {
      return this.controller.pageCount;
   }

   @Override
   public final Object instantiateItem(View container, int position) {
	  // The font file is read from assets again each time a page is built.
	  Typeface typeface = Typeface.createFromAsset(controller.activity.getAssets(), "fonts/Manorama.otf");  
      LayoutInflater li = this.controller.activity.getLayoutInflater();
      // The view is inflated without a parent and then inserted at index 0 of the pager.
      View v = li.inflate(R.layout.fliper_child, (ViewGroup)null);
      ((ViewPager)container).addView(v, 0);
      
      LinearLayout layout = (LinearLayout)v.findViewById(R.id.LinearLayout1);
      layout.setOnLongClickListener(new PagerEntryLongClickListener(this));
      TextView datetv = (TextView)v.findViewById(R.id.date_tv);
      if (this.dates != null) {
    	  Log.e("Tag", "month index "+position);
    	  
         datetv.setText(this.dates[position]);
      } else {
         datetv.setText(this.controller.defaultText);
      }
      
      datetv.setTypeface(typeface);
      TextView titletv = (TextView)v.findViewById(R.id.tittle_tv);
      // Unlike dates, titles has no null check, so it must cover every position the pager asks
      // for.
      titletv.setText(this.titles[position]);     
      titletv.setTypeface(typeface);
     
      return v;
   }

   @Override
   public final void destroyItem(View collection, int position, Object view) {
      ((ViewPager)collection).removeView((LinearLayout)view);
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself, so an identity check matches a page to its
      // view.
      return view == (LinearLayout)object;
   }

   @Override
   public final void startUpdate(View container) {
   }

   @Override
   public final void finishUpdate(View container) {
   }

   @Override
   public final void restoreState(Parcelable state, ClassLoader loader) {
   }

   @Override
   public final Parcelable saveState() {
      // Returning null keeps no pager state across recreation, and restoreState ignores whatever
      // it is given.
      return null;
   }
}
