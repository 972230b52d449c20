/*
 * Feeds a ListView from a raw list in which every element must be a Banner, since both
 * getItemViewType and getView cast each element. The constructor resolves the typeface, the size
 * preference and the theme text colour once. getView then applies them only when it inflates a new
 * row. Rows of type 1 get the ad layout and rows of type 0 get the holiday layout, so ListView
 * only recycles a view into a row of the same kind.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Banner;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

/**
 * Lists the holidays as SpecialDayAdapter does (holiday names above, the date below, in the
 * bundled font sized by the saved font preference). The Banner titled "InmobInlineadd" that
 * HolidayListFragment inserts is the native ad row: no native ad is loaded into it, so its ad
 * layout stays hidden.
 */
public final class SpecialDayAdapter2 extends BaseAdapter {

    private final ArrayList items;
    private final Activity activity;
    private final Typeface typeface;
    private final String font;
    private final int textColor;

    public SpecialDayAdapter2(final Activity act, final ArrayList pItems) {
        items = pItems;
        activity = act;
        // The asset is read once per adapter, so every row shares this one Typeface.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf");
        // The preference is read only here, so a changed font size shows only in adapters built
        // afterwards.
        font = AppPreferences.loadDefaultString("font", activity);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.data holds the final colour, which stays fixed for
        // this adapter's lifetime.
        activity.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        textColor = typedValue.data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position is used as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the distinct values returned by getItemViewType (0 and 1), because
        // ListView keeps one recycle pool per type.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // An element that is not a Banner throws ClassCastException here.
        return "InmobInlineadd".equals(((Banner) items.get(position)).title) ? 1 : 0;
    }

    @Override
    public View getView(final int position, final View cnvrtView, final ViewGroup prnt) {
        View view = cnvrtView;
        if (getItemViewType(position) == 1) {
            // A recycled ad view had its ad layout hidden when it was first inflated, so only a
            // fresh view needs the call.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.inmobnativeadd, prnt, false);
                view.findViewById(R.id.add_layout_id).setVisibility(View.GONE);
            }
            return view;
        }
        Banner item = (Banner) items.get(position);
        RowViews holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.special_day_row, prnt, false);
            holder = new RowViews();
            holder.headingView = (TextView) view.findViewById(R.id.date_tv);
            holder.subtitleView = (TextView) view.findViewById(R.id.tittle_tv);
            // "large" and "medium" pick their styles; any other value gets the small ones.
            if (font.equals("large")) {
                holder.headingView.setTextAppearance(activity, R.style.txt_mal_normal_large_head);
                holder.subtitleView.setTextAppearance(activity, R.style.txt_mal_normal_large);
            } else if (font.equals("medium")) {
                holder.headingView.setTextAppearance(activity, R.style.txt_mal_normal_medium_head);
                holder.subtitleView.setTextAppearance(activity, R.style.txt_mal_normal_medium);
            } else {
                holder.headingView.setTextAppearance(activity, R.style.txt_mal_normal_small_head);
                holder.subtitleView.setTextAppearance(activity, R.style.txt_mal_normal_small);
            }
            holder.headingView.setTextColor(textColor);
            holder.subtitleView.setTextColor(textColor);
            holder.headingView.setTypeface(typeface);
            holder.subtitleView.setTypeface(typeface);
            holder.headingView.setPaintFlags(holder.headingView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            holder.subtitleView.setPaintFlags(holder.subtitleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            // The tagged holder lets recycled rows skip findViewById and restyling, so only the
            // texts below change per row.
            view.setTag(holder);
        } else {
            holder = (RowViews) view.getTag();
        }
        // Whatever the layout ids suggest, the heading view shows title and the subtitle view
        // shows link.
        holder.headingView.setText(item.title);
        holder.subtitleView.setText(item.link);
        return view;
    }
}
