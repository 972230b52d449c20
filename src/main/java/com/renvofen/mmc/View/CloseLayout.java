/*
 * A ViewGroup that places children left to right and wraps to a new line when the next child, with
 * its margins, would pass the width inside the padding. onMeasure sizes the group by summing line
 * widths and heights. onLayout repeats the wrapping, records each line's views, height and start x
 * in three index-aligned lists, then positions the children line by line. The group's gravity
 * shifts each line sideways and the whole block vertically, and a child's own gravity can center
 * or bottom-align it in its line.
 */
package com.renvofen.mmc.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.List;

public class CloseLayout extends ViewGroup {
	/**
	 * Combined horizontal and vertical Gravity flags; after construction it always holds a
	 * vertical part.
	 */
	private int gravity;
	/**
	 * Filled by onLayout together with lineHeights and lineStarts; entry i of each list describes
	 * the same line.
	 */
	private final List lines;
	private final List lineHeights;
	private final List lineStarts;

	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params fill both dimensions.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	public CloseLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gravity = (isRelativeGravitySupported() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
		lines = new ArrayList();
		lineHeights = new ArrayList();
		lineStarts = new ArrayList();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CloseLayout,
				defStyle, 0);
		try {
			// Attribute 0 of the CloseLayout styleable; -1 means unset and keeps the start/top
			// default.
			int index = a.getInt(0, -1);
			if (index > 0 && gravity != index) {
				// default to start/left horizontally and top vertically when unspecified
				if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & index) == 0)
					index |= isRelativeGravitySupported() ? Gravity.START : Gravity.LEFT;
				// E.g. BOTTOM alone first gains START, then keeps BOTTOM because it already has a
				// vertical part.
				gravity = (index & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? index | Gravity.TOP : index;
				requestLayout();
			}
		} finally {
			// Recycling in finally releases the TypedArray even if reading it throws.
			a.recycle();
		}
	}

	public CloseLayout(Context context) {
		this(context, null);
	}

	public CloseLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The base call's size is replaced by setMeasuredDimension at the end.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int widthSize = android.view.View.MeasureSpec.getSize(widthMeasureSpec)
				- paddingLeft - paddingRight;
		int heightSize = android.view.View.MeasureSpec
				.getSize(heightMeasureSpec);
		int widthSpecMode = android.view.View.MeasureSpec
				.getMode(widthMeasureSpec);
		int heightSpecMode = android.view.View.MeasureSpec
				.getMode(heightMeasureSpec);
		int maxWidth = 0;
		// Height starts at the vertical padding and grows by each finished line's height.
		int maxHeight = getPaddingTop() + getPaddingBottom();
		int lineWidth = 0;
		int lineHeight = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			boolean lastViewInLayout = i == childCount - 1;
			// A gone child takes no space, but if it is the last one the open line must still be
			// added to the totals.
			if (view.getVisibility() == View.GONE) {
				if (lastViewInLayout) {
					maxWidth = Math.max(maxWidth, lineWidth);
					maxHeight += lineHeight;
				}
				continue;
			}
			// This first measure is superseded by the explicit measure below, which uses the
			// child's own width and height.
			measureChildWithMargins(view, widthMeasureSpec, lineWidth,
					heightMeasureSpec, maxHeight);
			LayoutParams lp = (LayoutParams) view.getLayoutParams();
			int childWidthSize;
			int childWidthSpecMode;
			// MATCH_PARENT takes the whole inner width less margins, a fixed size is exact, and
			// wrap content may use up to the inner width.
			if (lp.width == LayoutParams.MATCH_PARENT) {
				childWidthSize = widthSize - (lp.leftMargin + lp.rightMargin);
				childWidthSpecMode = MeasureSpec.EXACTLY;
			} else if (lp.width >= 0) {
				childWidthSpecMode = MeasureSpec.EXACTLY;
				childWidthSize = lp.width;
			} else {
				childWidthSpecMode = MeasureSpec.AT_MOST;
				childWidthSize = widthSize;
			}
			int childHeightSpecMode;
			int childHeightSize;
			// A fixed height is exact; otherwise the child is unconstrained when this group is,
			// and capped at this group's height when it is not.
			if (lp.height >= 0) {
				childHeightSize = lp.height;
				childHeightSpecMode = MeasureSpec.EXACTLY;
			} else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
				childHeightSpecMode = MeasureSpec.UNSPECIFIED;
				childHeightSize = 0;
			} else {
				childHeightSpecMode = MeasureSpec.AT_MOST;
				childHeightSize = heightSize;
			}
			view.measure(
					android.view.View.MeasureSpec.makeMeasureSpec(
							childWidthSize, childWidthSpecMode),
					android.view.View.MeasureSpec.makeMeasureSpec(
							childHeightSize, childHeightSpecMode));
			int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// E.g. inner width 300, line at 250, child 80 wide: 330 > 300, so the finished line is
			// counted and the child opens a line of width 80. A too-wide child on an empty line
			// also wraps, adding a zero height.
			if (lineWidth + childWidth > widthSize) {
				// child does not fit: start a new line
				maxWidth = Math.max(maxWidth, lineWidth);
				maxHeight += lineHeight;
				int childHeight = view.getMeasuredHeight() + lp.topMargin;
				lineHeight = childHeight + lp.bottomMargin;
				lineWidth = childWidth;
			} else {
				lineWidth += childWidth;
				int childHeight = view.getMeasuredHeight() + lp.topMargin;
				lineHeight = Math.max(lineHeight, childHeight + lp.bottomMargin);
			}
			// The last line is counted only here, since no later child triggers a wrap for it.
			if (lastViewInLayout) {
				maxWidth = Math.max(maxWidth, lineWidth);
				maxHeight += lineHeight;
			}
		}

		// Unless the width is exact, the widest line plus padding is used; an exact width gets its
		// padding added back.
		if (widthSpecMode != MeasureSpec.EXACTLY)
			widthSize = paddingLeft + paddingRight + maxWidth;
		else
			widthSize += paddingLeft + paddingRight;
		// maxHeight already includes the vertical padding.
		if (heightSpecMode != MeasureSpec.EXACTLY)
			heightSize = maxHeight;
		setMeasuredDimension(widthSize, heightSize);
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The line lists are rebuilt on every layout pass.
		lines.clear();
		lineHeights.clear();
		lineStarts.clear();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight();
		int start = getPaddingTop();
		List lineViews = new ArrayList();
		float horizontalGravityFactor;
		// Horizontal gravity becomes the fraction of each line's leftover width placed before it:
		// RIGHT 1, CENTER_HORIZONTAL 0.5, anything else 0.
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.RIGHT:
			horizontalGravityFactor = 1.0f;
			break;

		case Gravity.CENTER_HORIZONTAL:
			horizontalGravityFactor = 0.5f;
			break;

		default:
			horizontalGravityFactor = 0.0f;
			break;
		}
		int end = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() != View.GONE) {
				LayoutParams lp = (LayoutParams) view.getLayoutParams();
				int childWidth = view.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
				int childHeight = view.getMeasuredHeight() + lp.bottomMargin
						+ lp.topMargin;
				// An overflowing child closes the current line; if it is the first child, the
				// closed line is empty.
				if (end + childWidth > width) {
					lineHeights.add(Integer.valueOf(lineHeight));
					lines.add(lineViews);
					// E.g. width 300, line ending at 240, centered: 60 * 0.5 = 30, so the line
					// starts 30 px after the left padding.
					lineStarts
							.add(Integer
									.valueOf((int) ((width - end) * horizontalGravityFactor) + getPaddingLeft()));
					start += lineHeight;
					lineHeight = 0;
					end = 0;
					lineViews = new ArrayList();
				}
				end += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
				lineViews.add(view);
			}
		}

		// The last line is closed after the loop; with no visible children this adds one empty
		// line of height 0.
		lineHeights.add(Integer.valueOf(lineHeight));
		lines.add(lineViews);
		lineStarts
				.add(Integer
						.valueOf((int) (horizontalGravityFactor
								* (width - end)) + getPaddingLeft()));
		// Measured from the group's top edge, including the top padding but not the bottom.
		int totalHeight = start + lineHeight;
		int verticalOffset;
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.CENTER_VERTICAL:
			// Every child moves by the same offset; e.g. height 500 and totalHeight 300 centre
			// with offset 100, bottom with 200.
			verticalOffset = (height - totalHeight) / 2;
			break;

		case Gravity.BOTTOM:
			verticalOffset = height - totalHeight;
			break;

		default:
			verticalOffset = 0;
			break;
		}
		int lineCount = lines.size();
		// childTop starts at the top padding and advances by each line's height.
		int childTop = getPaddingTop();
		for (int i = 0; i < lineCount; i++) {
			int currentLineHeight = ((Integer) lineHeights.get(i)).intValue();
			List currentLineViews = (List) lines.get(i);
			int childLeft = ((Integer) lineStarts.get(i)).intValue();
			int lineViewCount = currentLineViews.size();
			for (int j = 0; j < lineViewCount; j++) {
				View lineView = (View) currentLineViews.get(j);
				if (lineView.getVisibility() == View.GONE)
					continue;
				LayoutParams lp = (LayoutParams) lineView.getLayoutParams();
				// MATCH_PARENT-height children are re-measured to the line height less margins; a
				// match or wrap width uses end, the used width of the last line built above.
				if (lp.height == LayoutParams.MATCH_PARENT) {
					int i2;
					int childWidthSize;
					if (lp.width == LayoutParams.MATCH_PARENT) {
						childWidthSize = end;
						i2 = MeasureSpec.EXACTLY;
					} else if (lp.width >= 0) {
						i2 = MeasureSpec.EXACTLY;
						childWidthSize = lp.width;
					} else {
						i2 = MeasureSpec.AT_MOST;
						childWidthSize = end;
					}
					int j1 = (currentLineHeight - lp.topMargin) - lp.bottomMargin;
					lineView.measure(
							android.view.View.MeasureSpec.makeMeasureSpec(
									childWidthSize, i2),
							android.view.View.MeasureSpec.makeMeasureSpec(j1,
									MeasureSpec.EXACTLY));
				}
				int childWidth = lineView.getMeasuredWidth();
				int iChildHeight = lineView.getMeasuredHeight();
				int iTop = 0;
				// The switch compares the whole value, so combined flags such as BOTTOM | RIGHT
				// hit the default and stay at the line top.
				if (Gravity.isVertical(lp.gravity))
					switch (lp.gravity) {
					case Gravity.CENTER_VERTICAL:
					case Gravity.CENTER:
						iTop = (((currentLineHeight - iChildHeight) - lp.topMargin) - lp.bottomMargin) / 2;
						break;

					case Gravity.BOTTOM:
						iTop = ((currentLineHeight - iChildHeight) - lp.topMargin) - lp.bottomMargin;
						break;

					default:
						break;
					}
				int iLeft = childLeft + lp.leftMargin;
				iTop = (childTop + lp.topMargin) + iTop + verticalOffset;
				int iRight = iLeft + childWidth;
				int iBottom = iTop + iChildHeight;
				lineView.layout(iLeft, iTop, iRight, iBottom);
				// The next child starts after this one's right margin.
				childLeft = iRight + lp.rightMargin;
			}

			childTop += currentLineHeight;
		}

	}

	// Gravity.START is available from API level 14
	private static boolean isRelativeGravitySupported() {
		return Build.VERSION.SDK_INT >= 14;
	}

	/**
	 * Margin params plus a per-child gravity; -1 means unset, matches no case in onLayout's switch
	 * and leaves the child at its line top.
	 */
	public static class LayoutParams extends android.view.ViewGroup.MarginLayoutParams {
		public int gravity;

		public LayoutParams(int width, int height) {
			super(width, height);
			gravity = -1;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			gravity = -1;
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.CloseLayout_LayoutParams);
			try {
				// Attribute 0 of the CloseLayout_LayoutParams styleable; -1 when not set.
				gravity = a.getInt(0, -1);
			} finally {
				a.recycle();
			}
		}

		public LayoutParams(android.view.ViewGroup.LayoutParams p) {
			super(p);
			// Gravity is not carried over from the source params; it resets to -1.
			gravity = -1;
		}
	}
}
