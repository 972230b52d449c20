package com.renvofen.mmc;

import android.view.MotionEvent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

/*This class is for listening touch events of the note description field. parent touching is disabled
* in order to enable the scrolling*/
final class NoteTextTouchListener implements View.OnTouchListener {

    /**
     * The activity reference is kept but is not read by onTouch.
     */
    final ActivitySimpleNote activity;

    NoteTextTouchListener(ActivitySimpleNote activitySimpleNote) {
        this.activity = activitySimpleNote;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Disallow the parent to intercept touch events.
        if (view.getId() == R.id.et_discription) {
            // While a finger is on the description, the parent is told not to intercept, so the
            // text field scrolls its own content instead of the outer view.
            view.getParent().requestDisallowInterceptTouchEvent(true);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returns false so the field still receives the touch itself, for cursor placement and
        // scrolling.
        return false;
    }
}
