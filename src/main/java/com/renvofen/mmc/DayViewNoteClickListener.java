/*
 * On click, opens ActivitySimpleNote and passes the DayView's engDateText under the extra key
 * dayDate.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class DayViewNoteClickListener implements View.OnClickListener {
  final DayView view;

  DayViewNoteClickListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(view, ActivitySimpleNote.class);
    intent.putExtra("dayDate", view.engDateText);
    view.startActivity(intent);
  }
}
