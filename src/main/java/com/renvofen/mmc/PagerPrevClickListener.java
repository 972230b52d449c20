/*
 * Click handler set by the longer DatePagerController constructor; it calls previousPage.
 */
package com.renvofen.mmc;

import android.view.View;

final class PagerPrevClickListener implements View.OnClickListener {
   final DatePagerController controller;

   PagerPrevClickListener(DatePagerController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      this.controller.previousPage();
   }
}
