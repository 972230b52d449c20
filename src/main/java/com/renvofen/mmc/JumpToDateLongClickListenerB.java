/*
 * Long-press handler that launches the JumpToDate activity via its SearchDateDayView's application
 * context, returning true so the press is consumed and no click follows.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickListenerB implements View.OnLongClickListener {
    final SearchDateDayView dayView;

    JumpToDateLongClickListenerB(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(this.dayView.getApplicationContext(), JumpToDate.class);
        this.dayView.startActivity(intent);
        return true;
    }
}
