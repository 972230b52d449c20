/*
 * Lists Banner entries as rows, with a heading from title and a subtitle from link, both drawn in
 * a font loaded from the app's assets. The constructor resolves the theme text colour and reads
 * the font size preference. It also sets the static CalendarUtils.popupFlag from the current
 * network state, so building this adapter updates that flag as a side effect. Each position has
 * its own view type, so a row is only recycled into the same position. The size style and colour
 * are applied only when a row is first inflated.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Banner;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

public final class SpecialDayAdapter extends BaseAdapter {

    private final static String TAG = SpecialDayAdapter2.class.getSimpleName();
    /**
     * Items List
     */
    private ArrayList items = null;

    /**
     * Context
     */
    private Activity activity = null;

    /**
     * Holder of the most recently inflated row. It is replaced on each inflation, so it is not
     * tied to any one position.
     */
    public RowViews holder;

    /**
     * Set at the start of each getView call to the item being bound.
     */
    Banner currentItem;

    Typeface typeface;

    String font;
    int textColor;


    @SuppressWarnings("unchecked")
    public SpecialDayAdapter(final Activity act, final ArrayList pItems) {
        items = pItems;
        activity = act;

        // Loaded once here and shared by every row, rather than read from assets on each bind.
        typeface = Typeface
                .createFromAsset(activity.getAssets(), "fonts/Manorama.otf");



        font = AppPreferences.loadDefaultString("font", activity);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(
                R.attr.namaskaramTableNormalText, typedValue, true);

        textColor = typedValue.data;

        // Record whether a network connection is available
        Object obj = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) obj;
        NetworkInfo ntwrkI = cm.getActiveNetworkInfo();

        // The flag is true only when an active network exists and reports connected. No active
        // network gives false.
        if (ntwrkI != null && ntwrkI.isConnected()) {
            CalendarUtils.popupFlag = true;
        } else {
            CalendarUtils.popupFlag = false;
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every position is its own view type, so a recycled row only comes from the same
        // position. getItemViewType stays below this count because positions run from 0 to
        // count-1. ListView refuses a count below 1, which an empty month would give.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(final int pPosition) {
        // Returning the position keeps each row's type unique: with 5 items the types run 0 to 4,
        // below the count of 5.
        return pPosition;
    }

    @Override
    public View getView(final int position,
                        final View cnvrtView,
                        final ViewGroup prnt) {

        View view = cnvrtView;
        currentItem = (Banner) items.get(position);

        if (view == null) {

            LayoutInflater inflater = activity.getLayoutInflater();
            activity.getLayoutInflater();
            // Inflating against the parent with attachToRoot false keeps the root's XML layout
            // params without adding the row to the list yet.
            view = inflater.inflate(R.layout.special_day_row, prnt, false);
            try {
                holder = new RowViews();
                // Storing the holder in the tag lets the recycled branch below rebind without
                // calling findViewById.
                view.setTag(holder);

                holder.headingView = (TextView) view
                        .findViewById(R.id.date_tv);

                holder.subtitleView = (TextView) view
                        .findViewById(R.id.tittle_tv);



                // Any font preference other than "large" or "medium" falls back to the small
                // styles. The colour is set after the style because setTextAppearance can also
                // change the text colour.
                if (font.equals("large")) {
                    holder.headingView.setTextAppearance(activity,
                            R.style.txt_mal_normal_large_head);
                    holder.subtitleView.setTextAppearance(activity,
                            R.style.txt_mal_normal_large);

                } else if (font.equals("medium")) {
                    holder.headingView.setTextAppearance(activity,
                            R.style.txt_mal_normal_medium_head);
                    holder.subtitleView.setTextAppearance(activity,
                            R.style.txt_mal_normal_medium);

                } else {
                    holder.headingView.setTextAppearance(activity,
                            R.style.txt_mal_normal_small_head);
                    holder.subtitleView.setTextAppearance(activity,
                            R.style.txt_mal_normal_small);

                }
                holder.headingView.setTextColor(textColor);
                holder.subtitleView.setTextColor(textColor);

                holder.headingView.setText(currentItem.title);

                holder.subtitleView.setText(currentItem.link);

                holder.subtitleView.setTypeface(typeface);

                holder.headingView.setTypeface(typeface);

                // OR-ing in SUBPIXEL_TEXT_FLAG keeps the existing paint flags and adds subpixel
                // glyph positioning.
                holder.headingView.setPaintFlags(holder.headingView
                        .getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                holder.subtitleView.setPaintFlags(holder.subtitleView
                        .getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            } catch (Exception e) {
            }

        } else {

            // Recycled rows only get new text, typeface and paint flags. The size style and theme
            // colour stay as they were set at inflation.
            try {
                RowViews tag = (RowViews) view.getTag();

                tag.headingView.setText(currentItem.title);

                tag.subtitleView.setText(currentItem.link);

                tag.subtitleView.setTypeface(typeface);

                tag.headingView.setTypeface(typeface);

                tag.headingView.setPaintFlags(tag.headingView
                        .getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                tag.subtitleView.setPaintFlags(tag.subtitleView
                        .getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            } catch (Exception e) {
            }

        }

        return view;

    }

}
