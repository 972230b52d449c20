/*
 * Groups a row's title, subtitle and checkbox views, for reuse through a view tag.
 */
package com.renvofen.mmc.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

final class RowHolder {
    protected TextView titleView = null;
    protected CheckBox checkBox = null;
    protected TextView subtitleView=null;

}
