/*
 * Shows or hides the share buttons of one greeting row on each tap.
 */
package com.renvofen.mmc.adapters;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final GreetingViewHolder holder;

    ToggleClickListener(final GreetingsAdapter adapter, final GreetingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Any state other than VISIBLE, INVISIBLE included, switches to VISIBLE, so two taps
        // return to the start.
        if (holder.shareLayout.getVisibility() == View.VISIBLE) {
            holder.shareLayout.setVisibility(View.GONE);
        } else {
            holder.shareLayout.setVisibility(View.VISIBLE);
        }
    }
}
