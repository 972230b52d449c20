/*
 * Builds a list of buttons in a dialog-themed activity, one button per entry of CalendarUtils'
 * cached values. Each button shows its value and carries its list position as a string tag. Clicks
 * go to a YearButtonClickListener holding this activity. Back finishes with RESULT_OK, "src"
 * "year" and "Resultdata" "-1".
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class YearSelector extends Activity {
    private TextView  yearsText;
    int  textColor;
    public int yearIndex;
    private Typeface typeface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppPreferences preferences = new AppPreferences(this);
        ThemeHelper.applyDialogTheme(this, preferences.getTheme());
        setContentView(R.layout.year_selector);
        // Resolved after the dialog theme is applied, so the button text color follows the current
        // theme; typedValue.data is used directly as that color.
        final int standardTextRID = R.attr.namaskaramTableNormalText;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = YearSelector.this.getTheme();
        theme.resolveAttribute(standardTextRID, typedValue, true);
        int standardTextColor = typedValue.data;
        textColor=standardTextColor;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");
        yearsText =(TextView) findViewById(R.id.years);
        yearsText.setTypeface(typeface);

        final LinearLayout yearListLayout = (LinearLayout) findViewById(R.id.yearListLayout);
        // One params object with weight 1 is shared by every button.
        LinearLayout.LayoutParams butonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        butonParams.weight = 1;
        Resources r = getResources();
        Drawable drawable = r.getDrawable(R.drawable.rightarrowresized);
        System.out.println("Global.availableYearsInDB.length:" + CalendarUtils.getCachedValues().length);
        System.out.println("getIntrinsicHeight:" + drawable.getIntrinsicHeight());
        // yearIndex is a field, so after the loop it equals the count of values, for example 3 for
        // three entries. Each button's own position is kept in its tag instead.
        for (yearIndex = 0; yearIndex < CalendarUtils.getCachedValues().length; yearIndex++) {
            LayoutInflater inflater = getLayoutInflater();
            // attachToRoot is false, so nothing joins yearListLayout until the addView call below.
            View view = inflater.inflate(R.layout.btn_layout, yearListLayout, false);
            final Button yearDefaultBtn = (Button) view.findViewById(R.id.yearDefaultBtn);
            yearDefaultBtn.setText("" + CalendarUtils.cachedValues[yearIndex]);
            yearDefaultBtn.setTypeface(typeface);
            yearDefaultBtn.setLayoutParams(butonParams);
            yearDefaultBtn.setCompoundDrawablePadding(10);
            yearDefaultBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            yearDefaultBtn.setGravity(Gravity.CENTER_VERTICAL);
            yearDefaultBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            yearDefaultBtn.setTextColor(textColor);
            // The tag is the index as text, so the third button gets "2".
            yearDefaultBtn.setTag("" + yearIndex);
            // A new listener is made for each button, each holding this activity.
            yearDefaultBtn.setOnClickListener(new YearButtonClickListener(this));
            yearListLayout.addView(yearDefaultBtn);
        }


    }
    /**
     * Back reports RESULT_OK with "-1" instead of the default RESULT_CANCELED, so only
     * "Resultdata" marks a dismissal.
     */
    @Override
    public void onBackPressed(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("src","year");
        returnIntent.putExtra("Resultdata","-1");
        setResult(Activity.RESULT_OK,returnIntent);
        finish();

    }
}
