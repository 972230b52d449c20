/*
 * Builds two lines and shows them with the DayView's showToast: shaka date, month and year on the
 * first line, then hijra date, month and year on the second. Parts are joined by single spaces, so
 * values 5, A, 9 and 7, B, 3 give "5 A 9\n7 B 3".
 */
package com.renvofen.mmc;

import android.view.View;

final class DayViewShareBottomClickListener implements View.OnClickListener {
  final DayView view;

  DayViewShareBottomClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    StringBuilder builder = (new StringBuilder()).append(view.shakaDate).append(" ").append(view.shakaMonth).append(" ");
    String text = view.shakaYear;
    builder = builder.append(text).append("\n").append(view.hijraDate).append(" ").append(view.hijraMonth).append(" ");
    text = view.hijraYear;
    text = builder.append(text).toString();
    view.showToast(text);
  }
}
