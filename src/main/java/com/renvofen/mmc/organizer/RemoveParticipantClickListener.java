/*
 * Removes one participant from the event. Its row layout leaves participantsLayout and its Record
 * leaves the participants collection, so the shown rows and the stored list change together.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.RelativeLayout;

import com.renvofen.mmc.toast.Record;

final class RemoveParticipantClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    final RelativeLayout layout;

    final Record participant;

    RemoveParticipantClickListener(EventCreate eventCreate, RelativeLayout layout, Record participant) {
        this.eventCreate = eventCreate;
        this.layout = layout;
        this.participant = participant;
    }

    @Override
    public final void onClick(View view) {

        eventCreate.participantsLayout.removeView(layout);
        eventCreate.participants.remove(participant);
    }
}
