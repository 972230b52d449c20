/*
 * Asks the user to pick one of three cities in a title-less window styled as a dialog. The theme
 * is read from AppPreferences and applied before the layout is set. One CitySelectorClickListener
 * serves all three buttons and returns the chosen index to the caller.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class CitySelector extends Activity {

    private Button city0Button;
    private Button city1Button;
    private Button city2Button;
    private Typeface fontTypeface;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int theme = new AppPreferences(this).getTheme();
        // Runs before setContentView, the point by which an activity's theme has to be in place
        // for the inflated layout.
        ThemeHelper.applyDialogTheme(this, theme);

        setContentView(R.layout.city_selector);
        city0Button = (Button) findViewById(R.id.city0);
        city1Button = (Button) findViewById(R.id.city1);
        city2Button = (Button) findViewById(R.id.city2);

        fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/Manorama.otf");

        // A single listener instance dispatches on the clicked view's id.
        CitySelectorClickListener clickListener = new CitySelectorClickListener(this);
        city0Button.setOnClickListener(clickListener);
        city1Button.setOnClickListener(clickListener);
        city2Button.setOnClickListener(clickListener);

    }

}
