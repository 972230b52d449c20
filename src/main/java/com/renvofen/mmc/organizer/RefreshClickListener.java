/*
 * Reloads the category list through EventCreate.reloadCategories, passing the activity for both
 * arguments.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    RefreshClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        Log.i("here", "yessss");
        EventCreate.reloadCategories(eventCreate, eventCreate);

    }
}
