/*
 * On a click, passes a fixed package name and display name to the activity's ShareEventHelper,
 * which sends the event text there or asks for the install.
 */
package com.renvofen.mmc.share;

import android.view.View;

/**
 * Sends the event text to the Twitter app.
 */
final class ShareTwitterListener implements View.OnClickListener {

    final ShareEventActivity activity;

    ShareTwitterListener(ShareEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.helper.sendTo("com.twitter.android", "Twitter");
    }
}
