/*
 * Feeds a list of Label items into rows that show each label's text beside a colour swatch filled
 * with the label's code. The constructor reads the theme's table text colour once, and getView
 * applies it to each newly inflated row. The row's holder is kept in the view tag, so a recycled
 * row is rebound without searching its view tree again.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Label;
import com.renvofen.mmc.year2017.R;

import java.util.List;

public final class CategoryColorAdapter extends BaseAdapter {

    String font;
    int textColor;
    private final Activity activity;
    private final List items;

    public CategoryColorAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
        font = AppPreferences.loadDefaultString("font", this.activity);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, any theme reference is followed, so data holds the final
        // colour value rather than a resource id.
        this.activity.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        textColor = typedValue.data;
    }

    @Override
    public View getView(int position, View inView, ViewGroup parent) {

        CategoryColorHolder holder;
        View view = inView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied against the list.
            view = inflater.inflate(R.layout.cat_clr_name_row, null);
            holder = new CategoryColorHolder(this, (byte) 0);
            holder.nameView = (TextView) view.findViewById(R.id.tv_categoryclr_title);
            holder.colorView = view.findViewById(R.id.view_cat_clr);
            holder.nameView.setTextColor(textColor);
            view.setTag(holder);
        }

        Label currentItem = (Label) getItem(position);
        holder = (CategoryColorHolder) view.getTag();

        holder.nameView.setText(currentItem.getText());
        // Only the exact, case-sensitive text "Select Color" hides the swatch, and GONE also frees
        // the swatch's space in the row.
        if (!currentItem.getText().equals("Select Color")) {
            holder.colorView.setBackgroundColor(currentItem.getCode());
            holder.colorView.setVisibility(View.VISIBLE);
        } else {
            holder.colorView.setVisibility(View.GONE);
        }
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
        // indexOf returns the first equal element, so duplicate items share the id of their first
        // occurrence.
        return this.items.indexOf(getItem(position));
    }
}
