/*
 * On click, builds an intent for JumpToDate from the DayView's application context and starts it
 * from the DayView.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class DayViewJumpClickListener implements View.OnClickListener {
  final DayView view;

  DayViewJumpClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.view.getApplicationContext(), JumpToDate.class);
    view.startActivity(intent);
  }
}
