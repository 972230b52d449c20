/*
 * Turns a mostly horizontal fling into a next or previous call on the SwipeActivity.
 */
package com.renvofen.mmc;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeActivity activity;

    SwipeGestureListener(SwipeActivity swipeactivity)
    {
        super();
        activity = swipeactivity;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY)
    {
        float diffX = motionevent1.getX() - motionevent.getX();
        float diffY = motionevent.getY() - motionevent1.getY();
        // The fling must move more in x than in y and reach at least 100 in both x distance and x
        // velocity; dx 150, dy 40 and vx 300 pass, dx 90 does not.
        if(Math.abs(diffX) > Math.abs(diffY) && Math.abs(velocityX) >= 100F && Math.abs(diffX) >= 100F)
        {
            // A positive dx, where the finger moves right, calls onSwipeNext; a negative dx calls
            // onSwipePrevious.
            if(diffX > 0.0F)
                activity.onSwipeNext();
            else
                activity.onSwipePrevious();
            return true;
        } else
        {
            // Returning false leaves other flings unconsumed.
            return false;
        }
    }

    SwipeGestureListener(SwipeActivity swipeactivity, byte byte0)
    {
        this(swipeactivity);
    }
}
