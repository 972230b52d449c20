/*
 * Shows a short toast whose view is a bordered TableRow holding one centred white TextView in the
 * Manorama asset font. Each helper keeps one Toast and cancels it before each new message, so a
 * later call replaces a message that is still showing.
 */
package com.renvofen.mmc.export;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

public final class ToastHelper {

    Toast toast;

    public final void showToast(String msg, Context context) {
        // The typeface is loaded from assets again on every call.
        Typeface mFont = Typeface.createFromAsset(context.getAssets(), "fonts/Manorama.otf");
        if (toast == null) {
            toast = new Toast(context);
        } else {
            toast.cancel();
        }
        TableRow row = new TableRow(context);
        row.setBackgroundResource(R.drawable.search_list_border);
        TextView tv = new TextView(context);
        tv.setText(msg);
        Resources resources = context.getResources();

        int screenLayOut = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        float font_size=0;
        // Extra-large screens get 26sp text and a centred toast shifted 26 px down. Other screens
        // get 22sp text and keep whatever gravity the toast already has.
        boolean is_topPadding = screenLayOut >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
        if (is_topPadding) {
            font_size = 26;
            toast.setGravity(Gravity.CENTER, 0, 26);
        }
        else
            font_size = 22;
        // Before KitKat the font is requested in bold style; from KitKat on, its normal style is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tv.setTypeface(mFont);
        } else {
            tv.setTypeface(mFont, Typeface.BOLD);
        }

        tv.setTextSize(font_size);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(5, 5, 5, 5);
        row.addView(tv);
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        tableRowParams.setMargins(5, 2, 5, 2);
        tv.setLayoutParams(tableRowParams);
        // The row replaces the toast's whole view, so the toast shows no standard text view of its
        // own.
        toast.setView(row);
        toast.setDuration(Toast.LENGTH_SHORT);
        float xdp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());
        toast.show();
    }
}
