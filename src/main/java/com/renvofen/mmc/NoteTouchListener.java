/*
 * Lets the note's description field scroll inside a scrolling parent by holding back the parent's
 * touch interception for the length of a gesture.
 */
package com.renvofen.mmc;

import android.view.MotionEvent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class NoteTouchListener implements View.OnTouchListener {
    final ActivitySimpleNote activity;

    NoteTouchListener(ActivitySimpleNote activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // let the description field scroll inside its scrolling parent until the finger lifts
        if (view.getId() == R.id.et_discription) {
            // Each event on the field tells the parent not to intercept, so vertical drags scroll
            // the text instead of the outer container.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 drops the pointer-index bits. Action 1 is ACTION_UP, where the
            // parent gets interception back for later gestures.
            switch (event.getAction() & 255) {
                case 1: {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        }
        // Returning false leaves the event to the field's own handling, such as scrolling and
        // cursor placement.
        return false;
    }
}
