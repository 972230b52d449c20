/*
 * Closes EventCreate's popupDialog when the bound view is tapped; popupDialog must already be set
 * on the activity.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    DismissClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {
        eventCreate.popupDialog.dismiss();

    }
}
