/*
 * Forwards a tap on the WhatsApp button to GreetingsAdapter.shareViaWhatsApp with the row's group
 * number, which checks the install and shares that group's text.
 */
package com.renvofen.mmc.adapters;

import android.view.View;

final class WhatsAppClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final int position;

    WhatsAppClickListener(final GreetingsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        adapter.shareViaWhatsApp(position);
    }
}
