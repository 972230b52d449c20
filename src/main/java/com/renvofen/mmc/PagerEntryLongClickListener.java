/*
 * Handles a long press on a pager page. It acts only when the controller's activity class is
 * exactly DhinaphalamListedPage, opening JumpToDateActivity and returning true; otherwise it
 * returns false, so the press goes unhandled.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.DhinaphalamListedPage;
import com.renvofen.mmc.organizer.JumpToDateActivity;

final class PagerEntryLongClickListener implements View.OnLongClickListener {
   final DatePagerAdapter adapter;

   PagerEntryLongClickListener(DatePagerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean onLongClick(View v) {
      boolean retValue = false;

      // This is an exact class comparison, so a subclass of DhinaphalamListedPage does not
      // qualify.
      if (this.adapter.controller.activity.getClass() == DhinaphalamListedPage.class) {
         Intent intent = new Intent(this.adapter.controller.activity, JumpToDateActivity.class);
         this.adapter.controller.activity.startActivity(intent);
         retValue = true;
      }

      return retValue;
   }
}
