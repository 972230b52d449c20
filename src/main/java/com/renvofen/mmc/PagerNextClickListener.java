/*
 * Click handler set by the longer DatePagerController constructor; it calls nextPage.
 */
package com.renvofen.mmc;

import android.view.View;

final class PagerNextClickListener implements View.OnClickListener {
   final DatePagerController controller;

   PagerNextClickListener(DatePagerController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      this.controller.nextPage();
   }
}
