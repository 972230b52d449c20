/*
 * Relays a tap on a heading's close button to the DismissListener given at construction, calling
 * its dismiss method once per tap.
 */
package com.renvofen.mmc.adapters;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final HeaderViewHolder holder;
    final DismissListener listener;

    DismissClickListener(final HeaderViewHolder holder, final DismissListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        listener.dismiss();
    }
}
