/*
 * Turns a tap on an attendee row into a direct phone call, using the attendee list held by
 * AttandeeSelector at the tapped position.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.toast.Record;

final class AttendeeCallListener implements android.widget.AdapterView.OnItemClickListener
{
    final AttandeeSelector selector;

    AttendeeCallListener(AttandeeSelector attandeeactivity)
    {
        selector = attandeeactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Rows whose subtitle is empty are ignored, so tapping them does nothing.
        if (((Record)selector.attendees.get(i)).getSubtitle().length() > 0)
        {
            Intent intent = new Intent("android.intent.action.CALL");
            // The subtitle is trimmed and prefixed with "tel:+", so " 919876 " becomes
            // "tel:+919876"; ACTION_CALL places the call directly and needs the CALL_PHONE
            // permission.
            intent.setData(Uri.parse((new StringBuilder("tel:+")).append(((Record)selector.attendees.get(i)).getSubtitle().trim()).toString()));
            selector.startActivity(intent);
        }
    }
}
