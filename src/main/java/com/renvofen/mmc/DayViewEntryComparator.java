/*
 * Orders Profile objects by comparing their getName values. The DayView it holds is not used, and
 * non-Profile arguments fail the cast.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.toast.Profile;

import java.util.Comparator;

final class DayViewEntryComparator implements Comparator {
  final DayView view;

  DayViewEntryComparator(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final int compare(Object first, Object second) {
    Profile firstProfile = (Profile) first;
    Profile secondProfile = (Profile) second;
    return firstProfile.getName().compareTo(secondProfile.getName());
  }
}
