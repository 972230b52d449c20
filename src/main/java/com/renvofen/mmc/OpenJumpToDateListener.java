/*
 * Long-press handler that starts the JumpToDate activity from the SearchDateDayView's application
 * context and returns true to consume the press.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class OpenJumpToDateListener implements View.OnLongClickListener {
    final SearchDateDayView dayView;

    OpenJumpToDateListener(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(this.dayView.getApplicationContext(), JumpToDate.class);
        this.dayView.startActivity(intent);
        return true;
    }
}
