/*
 * Caches the name, phone and icon views of one attendee row so AttendeeAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.renvofen.mmc.organizer;

import android.widget.ImageView;
import android.widget.TextView;

public final class AttendeeViewHolder
{

    public AttendeeViewHolder(AttendeeAdapter attendeeadapter)
    {
        adapter = attendeeadapter;
    }

    TextView mobile;
    TextView name;
    ImageView icon;
    final AttendeeAdapter adapter;
}
