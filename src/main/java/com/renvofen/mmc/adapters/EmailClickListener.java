/*
 * Opens an email composer through a chooser, prefilled with a birthday subject and the group's
 * share text, and shows a toast when no app can take it.
 */
package com.renvofen.mmc.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class EmailClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final int position;

    EmailClickListener(final GreetingsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The body goes through Uri.encode so spaces, ampersands and newlines in the share text
        // don't break the mailto query string.
        String uriText =
                "mailto:" + "" +
                        "?subject=Birthday Greeting" +
                        "&body=" + Uri.encode(adapter.getShareText(position).toString());

        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with a mailto URI limits the matching apps to email clients.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            adapter.context.startActivity(Intent.createChooser(sendIntent, "Birthday Greeting"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(adapter.context, "There are no email clients installed.", Toast
                    .LENGTH_SHORT).show();
        }
    }
}
