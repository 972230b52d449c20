/*
 * Long-press handler set by the longer DatePagerController constructor. It opens JumpToDate from
 * the controller's activity and returns true so no click follows.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class PagerNextLongClickListener implements View.OnLongClickListener {
   final DatePagerController controller;

   PagerNextLongClickListener(DatePagerController controller) {
      this.controller = controller;
   }

   @Override
   public final boolean onLongClick(View v) {
       Intent intent = new Intent(
               controller.activity.getApplicationContext(), JumpToDate.class);
               controller.activity.startActivity(intent);
       return true;
   }
}
