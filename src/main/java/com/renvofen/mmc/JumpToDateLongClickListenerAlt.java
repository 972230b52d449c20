/*
 * Long-press handler that starts JumpToDate from the SearchDateDayView's application context and
 * returns true, so the long press is consumed and no plain click fires.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickListenerAlt implements View.OnLongClickListener {
    final SearchDateDayView dayView;

    JumpToDateLongClickListenerAlt(SearchDateDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(this.dayView.getApplicationContext(), JumpToDate.class);
        this.dayView.startActivity(intent);
        return true;
    }
}
