package com.renvofen.mmc.year2017;

import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The type Calendar views.
 */
public final class CalendarViews {
    
    /** The grid view. */
    public static GridView gridView;
    
	 /** The view index. */
 	public static int viewIndex=0;
	 
 	/** The linear layout. */
 	public static LinearLayout linearLayout;
	 
	 /** The items. */
 	public static ArrayList items;
}
