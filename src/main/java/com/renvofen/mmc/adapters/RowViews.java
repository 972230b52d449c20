/*
 * Groups the heading, subtitle, icon, count and container views of one list row for a caller to
 * fill and reuse.
 */
package com.renvofen.mmc.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RowViews {
    protected TextView headingView = null;

    protected TextView subtitleView = null;

    public ImageView iconView = null;

    public TextView countView = null;

    public RelativeLayout containerLayout = null;


}
