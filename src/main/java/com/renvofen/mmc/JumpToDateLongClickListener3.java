/*
 * Long-press handler that opens the JumpToDate activity from its SearchDateDayView's application
 * context and returns true, consuming the press so no ordinary click follows.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickListener3 implements View.OnLongClickListener {
    final SearchDateDayView dayView;

    JumpToDateLongClickListener3(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(this.dayView.getApplicationContext(), JumpToDate.class);
        this.dayView.startActivity(intent);
        return true;
    }
}
