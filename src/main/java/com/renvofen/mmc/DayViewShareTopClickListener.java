/*
 * Joins the DayView's mal date, month and year with single spaces and shows the result with
 * showToast; for example, 3, X and 12 give "3 X 12".
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewShareTopClickListener implements View.OnClickListener {
  final DayView view;

  DayViewShareTopClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    StringBuilder builder = (new StringBuilder()).append(view.malDate).append(" ").append(view.malMonth).append(" ");
    String text = view.malYear;
    text = builder.append(text).toString();
    view.showToast(text);
  }
}
