package com.renvofen.mmc.export;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    /**
     * Converts density-independent pixels to pixels for the device's screen density.
     */
    public static int dpToPx(int dp, Context context){
        // pixels = dp × densityDpi / 160, truncated. For example, 10 dp at 480 dpi gives 30 px.
        float displayMetrics = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (displayMetrics/ DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Converts pixels to density-independent pixels for the device's screen density.
     */
    public static int pxToDp(int px, Context context){
        float displayMetrics = context.getResources().getDisplayMetrics().densityDpi;
        // The inverse of dpToPx, also truncated. For example, 31 px at 480 dpi gives 10 dp.
        return (int) (px / (displayMetrics/ DisplayMetrics.DENSITY_DEFAULT));
    }
}
