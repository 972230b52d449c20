/*
 * Click handler set by the shorter DatePagerController constructor; it calls previousPage to move
 * back one page.
 */
package com.renvofen.mmc;

import android.view.View;

final class PagerPrevButtonClickListener implements View.OnClickListener {
   final DatePagerController controller;

   PagerPrevButtonClickListener(DatePagerController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      this.controller.previousPage();
   }
}
