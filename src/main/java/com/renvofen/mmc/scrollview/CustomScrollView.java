/*
 * ScrollView that reports each scroll change to one optional listener, passing the view itself
 * rather than the offsets.
 */
package com.renvofen.mmc.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.renvofen.mmc.callbacks.ScrollViewListener;

public class CustomScrollView extends ScrollView {
	
	/**
	 * Stays null until setScrollListener is called; without a listener, scrolling is handled by
	 * ScrollView alone.
	 */
	private ScrollViewListener scrollListener;
	
	public CustomScrollView(Context context) {
		super(context);
		scrollListener = null;
	}
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setScrollListener(ScrollViewListener scrollViewListener){
		this.scrollListener = scrollViewListener;
	}
	
	@Override 
	 protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	  // The base handling runs before the listener is told.
	  super.onScrollChanged(l, t, oldl, oldt);
	   if(scrollListener != null) {
	     scrollListener.onScrollChanged(this);
	  }
	 }
}
