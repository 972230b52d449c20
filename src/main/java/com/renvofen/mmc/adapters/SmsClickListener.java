/*
 * Forwards a tap on the SMS button to GreetingsAdapter.shareViaSms with the row's group number,
 * which picks the text.
 */
package com.renvofen.mmc.adapters;

import android.view.View;

final class SmsClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final int position;

    SmsClickListener(final GreetingsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        adapter.shareViaSms(position);
    }
}
