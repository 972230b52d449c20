/*
 * Sends the group's share text as plain text straight to Facebook Messenger, and shows a toast if
 * it can't be opened.
 */
package com.renvofen.mmc.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MessengerClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final int position;

    MessengerClickListener(final GreetingsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.getShareText(position));
        shareIntent.setType("text/plain");
        // With the package set and no chooser, startActivity throws ActivityNotFoundException when
        // Messenger is absent, and the catch turns that into the install prompt.
        shareIntent.setPackage("com.facebook.orca");
        try {
            adapter.context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast
                    .LENGTH_LONG)
                    .show();
        }
    }
}
