/*
 * On long press, opens JumpToDate the same way as the click listener, and returns true to consume
 * the press so no click follows.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class DayViewJumpLongClickListener implements View.OnLongClickListener {
  final DayView view;

  DayViewJumpLongClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final boolean onLongClick(View v) {
    Intent intent = new Intent(this.view.getApplicationContext(), JumpToDate.class);
    view.startActivity(intent);
    return true;
  }
}
