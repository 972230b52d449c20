/*
 * Binds a list of Layout2 items into category rows. Each item's label goes into the title, and the
 * int from getOffset paints the swatch. A holder is created once per inflated row and stored in
 * the tag, so recycled rows reuse it.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.year2017.R;

import java.util.List;

public final class EventCategoryAdapter extends BaseAdapter {

    private final Activity activity;
    private final List items;

    public EventCategoryAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View inView, ViewGroup parent) {

        EventCategoryHolder holder;
        View view = inView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.event_cat_clr_row, null);
            holder = new EventCategoryHolder(this, (byte) 0);
            holder.nameView = (TextView) view.findViewById(R.id.tv_categoryclr_title);
            holder.colorView = view.findViewById(R.id.view_cat_clr);

            view.setTag(holder);
        }

        Layout2 currentLabel = (Layout2) getItem(position);
        holder = (EventCategoryHolder) view.getTag();

        holder.nameView.setText(currentLabel.getLabel());

        // The offset is passed straight to setBackgroundColor, so it is read as a packed ARGB
        // colour. Unlike the colour-picker rows, this swatch is never hidden.
        holder.colorView.setBackgroundColor(currentLabel.getOffset());

        return view;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first equal element, so duplicates get the same id.
        return this.items.indexOf(getItem(position));
    }
}
