/*
 * Click handler that asks the given DayView to show its next day.
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewClickListener implements View.OnClickListener {
  final DayView view;

  DayViewClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    view.showNextDay();
  }
}
