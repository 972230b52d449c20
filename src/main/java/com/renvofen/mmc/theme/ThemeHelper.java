/*
 * Applies one of two styles to an activity, in a full-screen form and a dialog form: theme value 0
 * picks the black style and every other value the white one. Android applies setTheme only when it
 * is called before the activity inflates its views.
 */
package com.renvofen.mmc.theme;

import android.app.Activity;

import com.renvofen.mmc.year2017.R;

public final class ThemeHelper {

    public static void applyTheme(Activity activity, int theme) {
        switch (theme) {
            case 0:
                activity.setTheme(R.style.Theme_Black);
                break;
            default:
                activity.setTheme(R.style.Theme_White);
                break;
        }
    }

    public static void applyDialogTheme(Activity activity, int theme) {
        switch (theme) {
            case 0:
                activity.setTheme(R.style.Theme_Black_Dialog);
                break;
            default:
                activity.setTheme(R.style.Theme_White_Dialog);
                break;
        }
    }
}
