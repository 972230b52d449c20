/*
 * Sorts Profile objects by name using String.compareTo, which is case-sensitive; an argument that
 * is not a Profile throws ClassCastException.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.toast.Profile;

import java.util.Comparator;

final class EntryComparator implements Comparator<Object> {
    final MonthViewFragment fragment;

    EntryComparator(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ((Profile) obj1).getName().compareTo(((Profile) obj2).getName());
    }
}
