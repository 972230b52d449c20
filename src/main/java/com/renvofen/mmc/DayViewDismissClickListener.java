/*
 * On click, closes the dialog it was built with. The DayView it also holds plays no part in the
 * click.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DayViewDismissClickListener implements View.OnClickListener {
  final DayView view;
  final Dialog dialog;

  DayViewDismissClickListener(DayView dayView, Dialog dialog) {
    this.view = dayView;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
