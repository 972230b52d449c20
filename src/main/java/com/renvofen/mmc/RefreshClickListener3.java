/*
 * Reloads the organizer fragment on click by calling its refresh method.
 */
package com.renvofen.mmc;

import android.view.View;

final class RefreshClickListener3 implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    RefreshClickListener3(final OrganizerFragment fragment){
        this.fragment = fragment;
    }

    public final void onClick(final View v) {

        this.fragment.refresh();
    }
}
