/*
 * Holds what DeleteEventTask reads: the event reference, and a mode where 0 and 1 pick the delete
 * path.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.toast.Profile;

final class DeleteRequest {

    private DeleteRequest(OrganizerFragment fragment) {
        owner = fragment;
    }

    DeleteRequest(OrganizerFragment fragment, byte b) {
        this(fragment);
    }


    final OrganizerFragment owner;
    Profile eventRef;
    int mode;

}
