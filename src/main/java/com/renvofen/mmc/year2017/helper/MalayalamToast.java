/*
 * Shows short toast messages in a custom view: a bordered TableRow holding one white, centered
 * TextView. Both methods reuse the single Toast held by the instance and cancel the one on screen
 * before showing new text, so repeated calls replace messages rather than queue them. toastView
 * also applies a font loaded from the assets folder while toastViewEnglish keeps the default font,
 * and isTablet picks the larger text size and centered placement.
 */
package com.renvofen.mmc.year2017.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

public class MalayalamToast {
    Toast ts;

    /**
     * API level threshold that decides how the font is applied.
     */
    private static final int KITKAT_SDK = 19;

    public void toastView(String toastdata, Context context) {

        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "fonts/Manorama.otf");

        // The first call creates the Toast; later calls cancel the current message and reuse the
        // object with a fresh view.
        if (ts == null) {
            ts = new Toast(context);
        } else {
            ts.cancel();
        }

        TableRow tr = new TableRow(context);
        tr.setBackgroundResource(R.drawable.search_list_border);
        TextView tv = new TextView(context);
        tv.setText(toastdata);


        // setTextSize with a float uses scaled pixels, so this is 22sp on phones and 26sp on
        // extra-large screens.
        float px = 22;
        Resources r = context.getResources();
        if (isTablet(context)) {
            px = 26;
            // Only tablets are moved to the screen centre, with a vertical offset of 26; phones
            // keep the default position.
            ts.setGravity(Gravity.CENTER, 0, (int) px);
        }
		/* Check whether API version >= 19 */
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            /* Here check using android build version to apply the font to text view. */
            tv.setTypeface(face);
        } else {
			/* Here elese condition to avoid default issue */

            tv.setTypeface(face, Typeface.BOLD);

        }

        tv.setTextSize(px);
        tv.setGravity(Gravity.CENTER);

        tv.setTextColor(Color.WHITE);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);

        TableRow.LayoutParams mltrp = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mltrp.setMargins(5, 2, 5, 2);
        tv.setLayoutParams(mltrp);

        ts.setView(tr);
        ts.setDuration(Toast.LENGTH_SHORT);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        ts.show();

    }


    public void toastViewEnglish(String toastdata, Context context) {

        if (ts == null) {
            ts = new Toast(context);
        } else {
            ts.cancel();
        }

        TableRow tr = new TableRow(context);
        tr.setBackgroundResource(R.drawable.search_list_border);
        TextView tv = new TextView(context);
        tv.setText(toastdata);

        float px = 22;
        Resources r = context.getResources();
        if (isTablet(context)) {
            px = 26;
            ts.setGravity(Gravity.CENTER, 0, (int) px);
        }
        tv.setTextSize(px);
        tv.setGravity(Gravity.CENTER);

        tv.setTextColor(Color.WHITE);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);

        TableRow.LayoutParams mltrp = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mltrp.setMargins(5, 2, 5, 2);
        tv.setLayoutParams(mltrp);

        ts.setView(tr);
        ts.setDuration(Toast.LENGTH_SHORT);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        ts.show();

    }

    /**
     * Masks the size bits out of screenLayout; extra-large is the highest size value, so only
     * extra-large screens count and large ones do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
