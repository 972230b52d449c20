/*
 * On click, cancels the DayView's current toast, and does nothing when its toast field is null.
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewCancelClickListener implements View.OnClickListener {
  final DayView view;

  DayViewCancelClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    if (view.toast != null) {
      view.toast.cancel();
    }
  }
}
