/*
 * Carries a category id, where -1 means all, and a month string into EventLoadTask.
 */
package com.renvofen.mmc;

final class EventQuery {

    public EventQuery(OrganizerFragment fragment, int i, String s) {
        owner = fragment;
        calendarId = i;
        month = s;
    }


    final OrganizerFragment owner;
    int calendarId;
    String month;

}
