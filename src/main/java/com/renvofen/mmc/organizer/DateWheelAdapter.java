/*
 * Supplies wheel items for the jump-to-date picker from a string array, styling each item's text
 * with a font from the app's assets and a size scaled by the activity's density.
 */
package com.renvofen.mmc.organizer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

final class DateWheelAdapter extends ArrayWheelAdapter
{
	final JumpToDateActivity activity;

    public DateWheelAdapter(JumpToDateActivity jumptodateactivity, Context context, String adays[])
    {
        super(context, adays);
        activity = jumptodateactivity;
        // a and b are inherited setup calls made after the activity is stored.
        a();
        b();
    }

    protected final void configureTextView(TextView textview)
    {
        super.configureTextView(textview);
        // The font is loaded from the assets each time an item's text is configured.
        textview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf"));
        
        Log.i("mScale", activity.density+"");

        // The size is 12 times the activity's density, so a density of 2.0 gives a size of 24.
        textview.setTextSize(12F * activity.density);
    }

    public final View getItem(int j, View view, ViewGroup viewgroup)
    {
        view = super.getItem(j, view, viewgroup);
        view.findViewById(R.id.text);
        return view;
    }
}
