/*
 * Orders Profile objects by name with String.compareTo, which is case-sensitive, so "Zed" sorts
 * before "amy". A null name, or an argument that is not a Profile, throws.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.toast.Profile;

import java.util.Comparator;

final class NameComparator implements Comparator {
    final DayViewFragment fragment;

    NameComparator(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Profile entry = (Profile) obj;
        Profile entry2 = (Profile) obj2;
        return entry.getName().compareTo(entry2.getName());
    }
}
