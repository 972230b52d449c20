/*
 * Lets the description field scroll inside a scrolling parent by stopping the parent from
 * intercepting touches during a gesture on that field.
 */
package com.renvofen.mmc.organizer;

import android.view.MotionEvent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class DescriptionTouchListener implements View.OnTouchListener {

    final EventCreate eventCreate;

    DescriptionTouchListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_discription) {
            // This is requested on every event of the gesture and released on ACTION_UP, so the
            // parent can scroll again once the finger lifts.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
