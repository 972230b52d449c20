/*
 * Click handler set by the shorter DatePagerController constructor; it calls nextPage to move
 * forward one page.
 */
package com.renvofen.mmc;

import android.view.View;

final class PagerNextButtonClickListener implements View.OnClickListener {
   final DatePagerController controller;

   PagerNextButtonClickListener(DatePagerController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      this.controller.nextPage();
   }
}
