/*
 * Same path as the other share listeners: a click calls ShareEventHelper.sendTo with this app's
 * package and name, and the helper checks the install.
 */
package com.renvofen.mmc.share;

import android.view.View;

/**
 * Sends the event text to WhatsApp.
 */
final class ShareWhatsappListener implements View.OnClickListener {

    final ShareEventActivity activity;

    ShareWhatsappListener(ShareEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.helper.sendTo("com.whatsapp", "WhatsApp");
    }
}
