/*
 * Draws a horizontal divider drawable beneath each visible child except the last, spanning the
 * RecyclerView's width inside its left and right padding. getItemOffsets reserves the drawable's
 * intrinsic height above every item except adapter position 0, so each divider drawn below one
 * child fills the gap reserved above the next.
 */
package com.renvofen.mmc.export;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvofen.mmc.year2017.R;

/**
 * Draws a "divider" object when used with a recyclerview
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context) {
    	divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The bound childCount-1 keeps a divider from following the last visible child; with zero
        // or one child nothing is drawn.
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
	    super.getItemOffsets(outRect, view, parent, state);
	    if(parent.getChildAdapterPosition(view) == 0) return;
	    outRect.top =divider.getIntrinsicHeight();
    }
}
