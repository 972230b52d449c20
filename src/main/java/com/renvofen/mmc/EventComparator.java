/*
 * Orders Profile objects by their getEmail value in natural string order.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.toast.Profile;

import java.util.Comparator;

final class EventComparator implements Comparator<Object>
{
    private final OrganizerFragment fragment;

    EventComparator(final OrganizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {

        final Profile event1 = (Profile)o1;
        final Profile event2 = (Profile)o2;
        // Both arguments must be Profile, or a ClassCastException is thrown; a null email throws
        // NullPointerException.
        return event1.getEmail().compareTo(event2.getEmail());
    }
}
