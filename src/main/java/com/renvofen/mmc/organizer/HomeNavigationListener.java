/*
 * Dialog button that sets savingEvent on EventCreate and starts MainActivity with the
 * SELECTED_FRAGMENT extra set to Home.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.content.Intent;

import com.renvofen.mmc.MainActivity;

final class HomeNavigationListener implements DialogInterface.OnClickListener {

    final EventCreate eventCreate;

    HomeNavigationListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // if this button is clicked, navigate to Home fragment
        eventCreate.savingEvent = true;
        Intent intent = new Intent(eventCreate, MainActivity.class);
        intent.putExtra("SELECTED_FRAGMENT", "Home");
        // EventCreate is not finished here; the new screen is only started on top of it.
        eventCreate.startActivity(intent);
    }
}
