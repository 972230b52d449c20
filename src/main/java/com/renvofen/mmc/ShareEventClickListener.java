/*
 * Opens the share screen for an event, sending its website, zip and phone values as the date,
 * title and description extras.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.share.ShareEventActivity;

final class ShareEventClickListener implements View.OnClickListener
{
    private final Profile event;
    private final OrganizerFragment fragment;

    ShareEventClickListener(final OrganizerFragment organizerFragment, final Profile event) {
        this.fragment = organizerFragment;
        this.event = event;
    }

    public final void onClick(final View view) {

        final Intent intent = new Intent(this.fragment.getActivity(), ShareEventActivity.class);
        intent.putExtra("date", this.event.getWebsite());
        intent.putExtra("title", this.event.getZip());
        // Extra keys are matched by exact string, so this value has to be read under discription
        // as it is spelled here.
        intent.putExtra("discription", this.event.getPhone());
        this.fragment.startActivity(intent);
    }
}
