/*
 * On a click, turns the fields of ShareEventActivity's event into a mailto URI and offers it
 * through a chooser so the user picks the mail app; a toast covers the case where nothing can take
 * it.
 */
package com.renvofen.mmc.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Mails the event: the title is the subject, the date and description the body.
 */
final class ShareMailListener implements View.OnClickListener {

    final ShareEventActivity activity;

    ShareMailListener(ShareEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode keeps spaces, ampersands and the newline of the title or body from breaking
        // the query string; the title loses Global.EVENT_TITLE_POSTFIX and is trimmed, as
        // ShareEventHelper does.
        sendIntent.setData(Uri.parse("mailto:?subject=" + Uri.encode(activity.eventTitle.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim()) + "&body="
                + Uri.encode(activity.eventDate + "\n" + activity.eventDescription)));
        try {
            activity.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
