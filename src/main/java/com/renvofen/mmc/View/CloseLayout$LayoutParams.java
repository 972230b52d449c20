package com.renvofen.mmc.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvofen.mmc.year2017.Styleable;

/**
 * Margin params plus a per-child gravity; -1 means unset, and the code-built constructors always
 * leave it at -1.
 */
public class CloseLayout$LayoutParams extends android.view.ViewGroup.MarginLayoutParams {
	public int gravity;

	public CloseLayout$LayoutParams(int width, int height) {
		super(width, height);
		gravity = -1;
	}

	public CloseLayout$LayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
		gravity = -1;
		TypedArray a = c.obtainStyledAttributes(attrs, Styleable.CloseLayout_LayoutParams);
		try {
			// Gravity is read from the child's XML attributes, and -1 is kept when the attribute
			// is absent.
			gravity = a.getInt(0, -1);
		} finally {
			a.recycle();
		}
	}

	public CloseLayout$LayoutParams(android.view.ViewGroup.LayoutParams p) {
		super(p);
		gravity = -1;
	}
}
