/*
 * Shows a short toast, on click, saying that no usable calendars were found; it takes no other
 * action.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.Toast;

final class NoCalendarsToastListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    NoCalendarsToastListener(final OrganizerFragment organizerFragment) {

        this.fragment = organizerFragment;
    }

    public final void onClick(final View view) {

        Toast.makeText(this.fragment.getActivity(), "No Compactable Calendars Found .", Toast.LENGTH_SHORT).show();
    }
}
