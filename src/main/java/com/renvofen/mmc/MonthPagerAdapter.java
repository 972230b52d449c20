/*
 * Pager adapter that builds one month page per position in the DatePagerControllerAlt's activity.
 * Each page shows a date line and a title and gets a long-click handler. The page count comes from
 * the controller, and no state is saved or restored.
 */
package com.renvofen.mmc;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

final class MonthPagerAdapter extends PagerAdapter
{
	String dates[];
	String titles[];
	final DatePagerControllerAlt controller;
	
	public MonthPagerAdapter(DatePagerControllerAlt controller, String dates[], String titles[])
	{
		super();
		this.controller = controller;
		this.dates = dates;
		this.titles = titles;
	}
	
	@Override
	public final void destroyItem(View view, int pagePosition, Object object)
	{
		((ViewPager)view).removeView((LinearLayout)object);
	}
	
	@Override
	public final void finishUpdate(View view)
	{
	}
	
	@Override
	public final int getCount()
	{
		// The count comes from controller.pageCount, so dates and titles each need at least that
		// many entries.
		return controller.pageCount;
	}
	
	@Override
	public final Object instantiateItem(View view, int pagePosition)
	{
		Typeface typeface;
		// Each page inflates its own view and loads the font again. The page view itself is the
		// key object returned to the pager, which isViewFromObject matches by identity.
		typeface = Typeface.createFromAsset(controller.activity.getAssets(), "fonts/Manorama.otf");
		View linearLayout = controller.activity.getLayoutInflater().inflate(R.layout.fliper_child_month_view, null);
		((ViewPager)view).addView(linearLayout, 0);
		LinearLayout linearLayoutView = (LinearLayout)linearLayout.findViewById(R.id.LinearLayout1);
		linearLayoutView.setOnLongClickListener(new ListedPageLongClickListener(this));
		TextView tv = (TextView) linearLayout.findViewById(R.id.date_tv);
		if (dates != null) {
			Log.e("Tag", "month index " + pagePosition);
			tv.setText(dates[pagePosition]);
		} else
			tv.setText(controller.defaultText);
		tv.setTypeface(typeface);
		
		TextView tv1 = (TextView) linearLayout.findViewById(R.id.tittle_tv);
		tv1.setText(titles[pagePosition]);
		tv1.setTypeface(typeface);
		return linearLayout;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == (LinearLayout)obj;
	}
	
	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classLoader)
	{
	}
	
	@Override
	public final Parcelable saveState()
	{
		return null;
	}
	
	@Override
	public final void startUpdate(View view)
	{
	}
	
}
