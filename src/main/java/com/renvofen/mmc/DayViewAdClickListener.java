/*
 * Forwards a click to the DayView's nativeAd, which reports the click and opens its landing page,
 * after printing a marker line.
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewAdClickListener implements View.OnClickListener {
  final DayView view;

  DayViewAdClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    System.out.println("----------------------ppppp--------------");
      this.view.nativeAd.reportAdClickAndOpenLandingPage(null);
  }
}
