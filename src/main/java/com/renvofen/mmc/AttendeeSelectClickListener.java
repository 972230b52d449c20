/*
 * Starts the attendee selector for one event and hands it the attendees already stored for that
 * event.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.organizer.AttandeeSelector;

import java.util.ArrayList;

final class AttendeeSelectClickListener implements View.OnClickListener
{
    private final Profile event;
    private final OrganizerFragment fragment;

    AttendeeSelectClickListener(final OrganizerFragment organizerFragment, final Profile event) {

        this.fragment = organizerFragment;
        this.event = event;
    }

    public final void onClick(final View view) {

        ArrayList idList = new ArrayList();
        // The event name is the query key, and the result replaces the empty list created on the
        // line above.
        idList = EventQueries.getAttendees(this.event.getName(), this.fragment.getActivity().getApplicationContext());
        final Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), AttandeeSelector.class);
        intent.putExtra("id_val", idList);
        // The selector's result comes back to the fragment under request code 1.
        this.fragment.startActivityForResult(intent, 1);
    }
}
