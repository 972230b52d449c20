/*
 * Opens the event detail screen for one event, passing the formatted day and the whole event as
 * extras.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.organizer.EventDetailDisplayActivity;

final class EventDetailClickListener2 implements View.OnClickListener
{
    private final Profile event;
    private final OrganizerFragment fragment;
    private final String date;

    EventDetailClickListener2(final OrganizerFragment organizerFragment, final Profile event, final String formattedDate) {
        this.fragment = organizerFragment;
        this.event = event;
        this.date = formattedDate;
    }

    public final void onClick(final View view) {

        final Intent intent = new Intent(this.fragment.getActivity(), EventDetailDisplayActivity.class);
        System.out.println("vv-- " + this.event.getName());
        intent.putExtra("dayDate", this.date);
        // Putting the whole event into the intent means Profile goes through one of the
        // Serializable or Parcelable extra overloads.
        intent.putExtra("EventCalender", this.event);
        intent.putExtra("id_val", this.event.getName());
        // The name and the nickname are also sent on their own, as plain strings under id_val and
        // instanceID.
        intent.putExtra("instanceID", this.event.getNickname());
        this.fragment.startActivity(intent);
    }
}
