/*
 * Shows a heading and sixteen choice buttons in a dialog-themed activity and returns the chosen
 * one to its caller. onCreate applies the theme saved in AppPreferences and inflates the layout.
 * It gives the heading and every button the Manorama font from assets, labels the buttons from the
 * labels array by position, and attaches one shared ThidhiClickListener. A button click and the
 * back key both finish with RESULT_OK and "src" "thidhi". "Resultdata" holds "1" to "16" for a
 * button and "-1" for back.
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

public class ThidhiSelector extends Activity {
    private Button thidhiButton1,thidhiButton2,thidhiButton3,thidhiButton4,thidhiButton5,thidhiButton6,thidhiButton7,
            thidhiButton8,thidhiButton9,thidhiButton10,thidhiButton11,thidhiButton12,thidhiButton13,
            thidhiButton14,thidhiButton15,thidhiButton16;
    private TextView thidhisText;
    private Typeface typeface;
    /**
     * Sixteen labels in button order: labels[i] appears on button i+1, whose click returns i+1 as
     * a string. Reordering the array changes which label each returned number is shown under.
     */
    String[] labels={"d\u00c9-\u00c5-\u00ce-", "\u00c6b\u00df-\u00c4\u00e0-\u00cf", "\u00c4\u00e3-\u00c4\u00e0-\u00cf",
            "\u00ba-\u00c4\u00e1V-\u00c5\u00df-", "\u00c9-F-\u00ce\u00df-", "\u00d7\u00d7\u00ed\u00c0\u00df",
            "\u00d8-\u00c9\u00ed\u00c4-\u00ce\u00df-", "\u00a5-\u00d7\u00ed\u00bf-\u00ce\u00df-",
            "\u00c8-\u00d5-\u00ce\u00df-", "\u00c6-\u00d6-\u00ce\u00df--", "\u00af-\u00b5\u00de-\u00c6-\u00d6\u00df",
            "\u00c6b\u00de-\u00c6-\u00d6\u00df-", "d\u00c4-\u00e7\u00cf\u00de-\u00c6-\u00d6\u00df",
            "\u00ba-\u00c4\u00e1V-\u00c6-\u00d6\u00df-", "\u00a5\u00ce\u00de-\u00d5\u00de-\u00d8\u00df-",
            "\u00c9\u00ecV-\u00c3-\u00ce\u00df-"};
    private View.OnClickListener clickListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppPreferences preferences = new AppPreferences(this);
        // Runs before setContentView, so any theme it sets is in place when the layout inflates.
        ThemeHelper.applyDialogTheme(this, preferences.getTheme());
        setContentView(R.layout.thidhi_selector);
        thidhisText =(TextView) findViewById(R.id.thidhis);
        thidhiButton1=(Button)findViewById(R.id.thidhi1);
        thidhiButton2=(Button)findViewById(R.id.thidhi2);
        thidhiButton3=(Button)findViewById(R.id.thidhi3);
        thidhiButton4=(Button)findViewById(R.id.thidhi4);
        thidhiButton5=(Button)findViewById(R.id.thidhi5);
        thidhiButton6=(Button)findViewById(R.id.thidhi6);
        thidhiButton7=(Button)findViewById(R.id.thidhi7);
        thidhiButton8=(Button)findViewById(R.id.thidhi8);
        thidhiButton9=(Button)findViewById(R.id.thidhi9);
        thidhiButton10=(Button)findViewById(R.id.thidhi10);
        thidhiButton11=(Button)findViewById(R.id.thidhi11);
        thidhiButton12=(Button)findViewById(R.id.thidhi12);
        thidhiButton13=(Button)findViewById(R.id.thidhi13);
        thidhiButton14=(Button)findViewById(R.id.thidhi14);
        thidhiButton15=(Button)findViewById(R.id.thidhi15);
        thidhiButton16=(Button)findViewById(R.id.thidhi16);
        // createFromAsset throws if fonts/Manorama.otf cannot be loaded from assets, which would
        // fail this screen in onCreate.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Manorama.otf");
        thidhisText.setTypeface(typeface);
        thidhiButton1.setTypeface(typeface);
        thidhiButton2.setTypeface(typeface);
        thidhiButton3.setTypeface(typeface);
        thidhiButton4.setTypeface(typeface);
        thidhiButton5.setTypeface(typeface);
        thidhiButton6.setTypeface(typeface);
        thidhiButton7.setTypeface(typeface);
        thidhiButton8.setTypeface(typeface);
        thidhiButton9.setTypeface(typeface);
        thidhiButton10.setTypeface(typeface);
        thidhiButton11.setTypeface(typeface);
        thidhiButton12.setTypeface(typeface);
        thidhiButton13.setTypeface(typeface);
        thidhiButton14.setTypeface(typeface);
        thidhiButton15.setTypeface(typeface);
        thidhiButton16.setTypeface(typeface);
        // labels has exactly sixteen entries, so indexes 0 to 15 cover each button once.
        thidhiButton1.setText(labels[0]);
        thidhiButton2.setText(labels[1]);
        thidhiButton3.setText(labels[2]);
        thidhiButton4.setText(labels[3]);
        thidhiButton5.setText(labels[4]);
        thidhiButton6.setText(labels[5]);
        thidhiButton7.setText(labels[6]);
        thidhiButton8.setText(labels[7]);
        thidhiButton9.setText(labels[8]);
        thidhiButton10.setText(labels[9]);
        thidhiButton11.setText(labels[10]);
        thidhiButton12.setText(labels[11]);
        thidhiButton13.setText(labels[12]);
        thidhiButton14.setText(labels[13]);
        thidhiButton15.setText(labels[14]);
        thidhiButton16.setText(labels[15]);

        // One listener instance serves all sixteen buttons and tells them apart by view id.
        clickListener = new ThidhiClickListener(this);

        thidhiButton1.setOnClickListener(clickListener);
        thidhiButton2.setOnClickListener(clickListener);
        thidhiButton3.setOnClickListener(clickListener);
        thidhiButton4.setOnClickListener(clickListener);
        thidhiButton5.setOnClickListener(clickListener);
        thidhiButton6.setOnClickListener(clickListener);
        thidhiButton7.setOnClickListener(clickListener);
        thidhiButton8.setOnClickListener(clickListener);
        thidhiButton9.setOnClickListener(clickListener);
        thidhiButton10.setOnClickListener(clickListener);
        thidhiButton11.setOnClickListener(clickListener);
        thidhiButton12.setOnClickListener(clickListener);
        thidhiButton13.setOnClickListener(clickListener);
        thidhiButton14.setOnClickListener(clickListener);
        thidhiButton15.setOnClickListener(clickListener);
        thidhiButton16.setOnClickListener(clickListener);

    }
    /**
     * Back also finishes with RESULT_OK, "src" "thidhi" and "Resultdata" "-1", a value no button
     * returns. Without this override, back would end the activity with RESULT_CANCELED and no
     * data.
     */
    @Override
    public void onBackPressed(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("src","thidhi");
        returnIntent.putExtra("Resultdata","-1");
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}
