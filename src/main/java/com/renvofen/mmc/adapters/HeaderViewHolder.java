/*
 * Holds the heading, count and close views of one group heading row. GreetingsAdapter fills the
 * text and close button visibility on each bind, and setDismissListener routes close taps to the
 * adapter's DismissListener.
 */
package com.renvofen.mmc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView headingView = null;


    ImageView closeButton = null;


    TextView countView = null;


    public HeaderViewHolder(View itemView) {
        super(itemView);
        closeButton = (ImageView) itemView.findViewById(R.id.btn_close);
        countView = (TextView) itemView.findViewById(R.id.txv_greetingscount);
        headingView = (TextView) itemView.findViewById(R.id.txv_greetings_popup_heading1);
        // Starts hidden at creation, before any bind.
        closeButton.setVisibility(View.GONE);
    }


    /**
     * Makes a new DismissClickListener on each call, replacing any listener set before.
     */
    public final void setDismissListener(final DismissListener dismissListener) {
        closeButton.setOnClickListener(new DismissClickListener(this, dismissListener));
    }


}
