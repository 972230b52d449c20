/*
 * On click, scrolls the DayView's sv back to position 0,0, then asks the DayView to show its help
 * overlay.
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewScrollTopClickListener implements View.OnClickListener {
  final DayView view;

  DayViewScrollTopClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    view.sv.scrollTo(0, 0);
    view.showHelpOverlay();
  }
}
