/*
 * Holds one list row's date and description, as filled by DhinaphalamRepository and displayed by
 * DhinaphalamListAdapter.
 */
package com.renvofen.mmc.organizer;

public final class DhinaphalamItem {

    /**
     * The Date.
     */
    String date;

    /**
     * The Description.
     */
    String description;

    public final void setDescription(String desc) {
        description = desc;
    }
}
