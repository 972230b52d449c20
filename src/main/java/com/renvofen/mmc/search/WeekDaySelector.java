/*
 * Shows a heading and seven day buttons in a dialog-themed activity and returns the pick through
 * WeekDayClickListener. onCreate applies the saved theme before setContentView, sets the Manorama
 * font from assets on the heading and each button, and attaches one shared listener. Button text
 * is not set here.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class WeekDaySelector extends Activity {
    private Button weekButton1,weekButton2,weekButton3,weekButton4,weekButton5,weekButton6,weekButton7;
    private View.OnClickListener clickListener;
    private TextView weekHeadText;
    private Typeface typeface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the no-title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppPreferences preferences = new AppPreferences(this);
        ThemeHelper.applyDialogTheme(this, preferences.getTheme());
        setContentView(R.layout.week_day_selector);
        weekHeadText=(TextView)findViewById(R.id.weekHead);
        weekButton1=(Button)findViewById(R.id.week1);
        weekButton2=(Button)findViewById(R.id.week2);
        weekButton3=(Button)findViewById(R.id.week3);
        weekButton4=(Button)findViewById(R.id.week4);
        weekButton5=(Button)findViewById(R.id.week5);
        weekButton6=(Button)findViewById(R.id.week6);
        weekButton7=(Button)findViewById(R.id.week7);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");
        weekHeadText.setTypeface(typeface);
        weekButton1.setTypeface(typeface);
        weekButton2.setTypeface(typeface);
        weekButton3.setTypeface(typeface);
        weekButton4.setTypeface(typeface);
        weekButton5.setTypeface(typeface);
        weekButton6.setTypeface(typeface);
       weekButton7.setTypeface(typeface);
        // One listener serves all seven buttons and separates them by view id.
        clickListener = new WeekDayClickListener(this);

        weekButton1.setOnClickListener(clickListener);
        weekButton2.setOnClickListener(clickListener);
        weekButton3.setOnClickListener(clickListener);
        weekButton4.setOnClickListener(clickListener);
        weekButton5.setOnClickListener(clickListener);
        weekButton6.setOnClickListener(clickListener);
        weekButton7.setOnClickListener(clickListener);
    }
    /**
     * Back also ends with RESULT_OK, "src" "weekday" and "Resultdata" "-1", which none of the
     * seven buttons returns. Without this, back would give RESULT_CANCELED and no Intent.
     */
    @Override
    public void onBackPressed(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("src","weekday");
        returnIntent.putExtra("Resultdata", "-1");
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}
