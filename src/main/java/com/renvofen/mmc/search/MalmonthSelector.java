/*
 * Dialog-themed picker with thirteen month buttons and two radio options, opened for a result.
 * onCreate reads a mode from the passingSrc extra, or from saved state after recreation. It hides
 * one radio option unless the mode is 3, and routes every click to listener objects built with
 * this activity. onSaveInstanceState stores the mode so a recreated activity reads the same value.
 * Pressing back returns RESULT_OK with selectedMonth as monthFlag, src set to malmonth and
 * Resultdata set to -1.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class MalmonthSelector extends Activity {
    /**
     * Mode values for passingSrc; only modeThree is compared in this class.
     */
    final int modeOne = 1;
    final int modeTwo = 2;
    final int modeThree = 3;
    /**
     * Returned as monthFlag by onBackPressed. Nothing in this class assigns it, so it is 0 unless
     * changed from outside.
     */
    int selectedMonth = 0;
    private View.OnClickListener clickListener;
    Button monthButton0;
    Button monthButton1;
    Button monthButton2;
    Button monthButton3;
    Button monthButton4;
    Button monthButton5;
    Button monthButton6;
    Button monthButton7;
    Button monthButton8;
    Button monthButton9;
    Button monthButton10;
    Button monthButton11;
    Button monthButton12;    
    
    /**
     * Thirteen entries, one per month button mth0 to mth12. Both label arrays are the same length
     * and share their first entry.
     */
    String[] monthLabels = new String[] { "\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2",
			"\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df",
			"\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e7\u00ce-\u00cf\u00ed-", "\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-", "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
			"\u00c8-\u00d5-\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV" };
    
    String[] monthLabelsAlt = new String[] { "\u00ae\u02c6\u00de  \u00ce\u00de\u00d8B{\u00df\u00dc\u00e1\u00a2",
			"\u00ba\u00df-B\u00a2-", "\u00b5-K\u00df-", "\u00c4\u00e1-\u00dc\u00de\u00a2-",
			"\u00d5\u00e3-\u00d6\u00ed\u00ba\u00df-\u00b5\u00a2-", "\u00c7-\u00c8\u00e1-",
			"\u00ce-\u00b5-\u00f8\u00a2-", "\u00b5\u00e1\u00a2-\u00cd\u00a2-", "\u00ce\u00e0-\u00c8\u00a2-",
			"\u00e7\u00ce-\u00bf\u00a2-", "\u00a7-\u00bf-\u00d5\u00a2--", "\u00ce\u00df-\u00c5\u00e1-\u00c8\u00a2-",
			"\u00b5-V-A-\u00bf-\u00b5\u00a2-"};
    
	private Typeface typeface;
	private RadioButton mthsRadio, mthsEngRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppPreferences prefs = new AppPreferences(this);
		int theme = prefs.getTheme();
        // The dialog theme goes on before setContentView so the layout inflates with it.
        ThemeHelper.applyDialogTheme(this, theme);
        
        setContentView(R.layout.malayalam_month_selector);

        mthsRadio = (RadioButton)findViewById(R.id.mths);
	    mthsEngRadio = (RadioButton)findViewById(R.id.mthsEng);
	    
        monthButton0 = (Button)findViewById(R.id.mth0);
        monthButton1 = (Button)findViewById(R.id.mth1);
        monthButton2 = (Button)findViewById(R.id.mth2);
        monthButton3 = (Button)findViewById(R.id.mth3);
        monthButton4 = (Button)findViewById(R.id.mth4);
        monthButton5 = (Button)findViewById(R.id.mth5);
        monthButton6 = (Button)findViewById(R.id.mth6);
        monthButton7 = (Button)findViewById(R.id.mth7);
        monthButton8 = (Button)findViewById(R.id.mth8);
        monthButton9 = (Button)findViewById(R.id.mth9);
        monthButton10 = (Button)findViewById(R.id.mth10);
        monthButton11 = (Button)findViewById(R.id.mth11);
        monthButton12 = (Button)findViewById(R.id.mth12);
		// The typeface is loaded once and set on both radio buttons and all thirteen month
		// buttons.
		typeface = Typeface.createFromAsset(getAssets(),"fonts/Manorama.otf");

		mthsRadio.setTypeface(typeface);
	    mthsEngRadio.setTypeface(typeface);
	    monthButton0.setTypeface(typeface);
	    monthButton1.setTypeface(typeface);
		monthButton2.setTypeface(typeface);
		monthButton3.setTypeface(typeface);
		monthButton4.setTypeface(typeface);	
		monthButton5.setTypeface(typeface);
		monthButton6.setTypeface(typeface);
		monthButton7.setTypeface(typeface);
		monthButton8.setTypeface(typeface);
		monthButton9.setTypeface(typeface);
		monthButton10.setTypeface(typeface);
		monthButton11.setTypeface(typeface);
		monthButton12.setTypeface(typeface);
	    
	    String passingSrc = null;

        // On first launch the int extra is read and turned into a string. After recreation, the
        // string stored by onSaveInstanceState is used, so both paths feed parseInt the same form.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            passingSrc = extras == null ? null: ""+extras.getInt("passingSrc");
        } else {
            passingSrc= (String) savedInstanceState.getSerializable("passingSrc");
        }
        
        // passingSrc must hold a number; a null or non-numeric value makes parseInt throw
        // NumberFormatException.
        int switchMode = Integer.parseInt(passingSrc);

        // The English month option is only offered in mode three
        if (switchMode != modeThree) {
        	mthsEngRadio.setVisibility(View.GONE); 
        }
              
       //Set on click listener for button
       clickListener= new MalmonthMonthClickListener(this);
        		
        // All thirteen buttons share one listener instance, so any per-button behaviour has to
        // come from the view passed to its onClick.
        monthButton0.setOnClickListener(clickListener);
        monthButton1.setOnClickListener(clickListener);
        monthButton2.setOnClickListener(clickListener);        
        monthButton3.setOnClickListener(clickListener);
        monthButton4.setOnClickListener(clickListener);
        monthButton5.setOnClickListener(clickListener);        
        monthButton6.setOnClickListener(clickListener);
        monthButton7.setOnClickListener(clickListener);
        monthButton8.setOnClickListener(clickListener);        
        monthButton9.setOnClickListener(clickListener);
        monthButton10.setOnClickListener(clickListener);
        monthButton11.setOnClickListener(clickListener);
        monthButton12.setOnClickListener(clickListener);
        
        // The two radio buttons get separate listener objects, each built with this activity.
        mthsEngRadio.setOnClickListener(new MalmonthFlagOneClickListener(this));
        mthsRadio.setOnClickListener(new MalmonthFlagZeroClickListener(this));
        
        
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the mode again from the launching intent, not from a field, and stores it as a
        // string or null, which onCreate casts back with (String).
        Bundle extras = getIntent().getExtras();
        outState.putSerializable("passingSrc", extras == null ? null : ""+extras.getInt("passingSrc"));
    }

    @Override
    public void onBackPressed() {
    	// Back counts as a finished choice here: the result is RESULT_OK, while NaalSelector
    	// returns RESULT_CANCELED. The src extra tells the caller which picker answered.
    	Intent intent = new Intent();
        intent.putExtra("monthFlag", ""+selectedMonth);
        intent.putExtra("src", "malmonth");
        intent.putExtra("Resultdata", "-1");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
}
