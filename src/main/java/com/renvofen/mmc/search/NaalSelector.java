/*
 * Dialog-themed picker of twenty-seven labelled buttons, opened for a result. onCreate applies the
 * dialog theme and inflates the layout. It binds the title and each button, gives each the asset
 * typeface and its label, and attaches one shared click listener built with this activity. Button
 * n shows naalLabels[n - 1], so the array order is the button order. Pressing back returns
 * RESULT_CANCELED, with src set to naal and Resultdata set to -1 in the result intent.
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

public class NaalSelector extends Activity {
    /**
     * One listener object serves every button; it is created near the end of onCreate, after the
     * labels are set.
     */
    private View.OnClickListener clickListener;

    /**
     * Fields are numbered from 1 to match the layout ids naal1 to naal27, one below their label
     * index.
     */
    private Button naalButton1;
    private Button naalButton2;
    private Button naalButton3;
    private Button naalButton4;
    private Button naalButton5;
    private Button naalButton6;
    private Button naalButton7;
    private Button naalButton8;
    private Button naalButton9;
    private Button naalButton10;
    private Button naalButton11;
    private Button naalButton12;
    private Button naalButton13;
    private Button naalButton14;
    private Button naalButton15;
    private Button naalButton16;
    private Button naalButton17;
    private Button naalButton18;
    private Button naalButton19;
    private Button naalButton20;
    private Button naalButton21;
    private Button naalButton22;
    private Button naalButton23;
    private Button naalButton24;
    private Button naalButton25;
    private Button naalButton26;
    private Button naalButton27;

    /**
     * Twenty-seven labels. The label count, button count and layout ids must stay in step, because
     * onCreate reads entries 0 to 26 directly, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] naalLabels = new String[]{"\u00a5-\u00d6b-\u00c4\u00df", "\u00cd-\u00f8-\u00c3\u00df", "\u00b5\u00deV-J\u00df-\u00b5-",
            "\u00e7\u00f8\u00de-\u00d9\u00df-\u00c3\u00df-", "\u00ce-\u00b5-\u00cf\u00df-\u00f8\u00a2-",
            "\u00c4\u00df-\u00f8\u00e1-\u00d5\u00de-\u00c4\u00df-\u00f8-", "\u00c9\u00e1-\u00c3V-\u00c4\u00a2",
            "\u00c9\u00e2-\u00cf\u00a2", "\u00a6-\u00cf\u00df-\u00dcc\u00a2-", "\u00ce-\u00b5\u00a2-",
            "\u00c9\u00e2-\u00f8\u00a2-", "\u00a9-d\u00c4\u00a2", "\u00a5-J\u00a2", "\u00ba\u00df-J\u00df-\u00f8-",
            "\u00e7\u00ba\u00de-\u00c4\u00df", "\u00d5\u00df-\u00d6\u00de-~\u00a2", "\u00a5-\u00c8\u00df-\u00dd\u00a2-",
            "\u00c4\u00e3-\u00e7A-G", "\u00ce\u00e2-\u00dc\u00a2", "\u00c9\u00e2-\u00f8\u00de-\u00bf\u00a2",
            "\u00a9-d\u00c4\u00de-\u00bf\u00a2-", "\u00c4\u00df-\u00f8\u00e1-\u00e7\u00d5\u00de-\u00c3\u00a2",
            "\u00a5-\u00d5\u00df-G\u00a2-", "\u00ba-\u00c4-\u00cf\u00a2",
            "\u00c9\u00e2-\u00f8\u00e1-\u00f8\u00e1-G\u00de-\u00c4\u00df", "\u00a9-J\u00e3-G\u00de-\u00c4\u00df",
            "\u00e7\u00f8-\u00d5-\u00c4\u00df"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, so this comes ahead of the
        // theme and layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppPreferences prefs = new AppPreferences(this);
        int theme = prefs.getTheme();
        // The theme is applied before the layout is inflated so the views take the dialog style.
        ThemeHelper.applyDialogTheme(this, theme);
        
        // Every findViewById below depends on this layout. An id missing from it returns null, and
        // the first call made on that view throws NullPointerException.
        setContentView(R.layout.naal_selector);
       
        // The title is bound with the buttons so that it gets the same typeface below.
        naalsTitle = (TextView)findViewById(R.id.naals);
        naalButton1 = (Button)findViewById(R.id.naal1);
        naalButton2 = (Button)findViewById(R.id.naal2);
        naalButton3 = (Button)findViewById(R.id.naal3);
        naalButton4 = (Button)findViewById(R.id.naal4);
        naalButton5 = (Button)findViewById(R.id.naal5);
        naalButton6 = (Button)findViewById(R.id.naal6);
        naalButton7 = (Button)findViewById(R.id.naal7);
        naalButton8 = (Button)findViewById(R.id.naal8);
        naalButton9 = (Button)findViewById(R.id.naal9);
        naalButton10 = (Button)findViewById(R.id.naal10);
        naalButton11 = (Button)findViewById(R.id.naal11);
        naalButton12 = (Button)findViewById(R.id.naal12);
        naalButton13 = (Button)findViewById(R.id.naal13);
        naalButton14 = (Button)findViewById(R.id.naal14);
        naalButton15 = (Button)findViewById(R.id.naal15);
        naalButton16 = (Button)findViewById(R.id.naal16);
        naalButton17 = (Button)findViewById(R.id.naal17);
        naalButton18 = (Button)findViewById(R.id.naal18);
        naalButton19 = (Button)findViewById(R.id.naal19);
        naalButton20 = (Button)findViewById(R.id.naal20);
        naalButton21 = (Button)findViewById(R.id.naal21);
        naalButton22 = (Button)findViewById(R.id.naal22);
        naalButton23 = (Button)findViewById(R.id.naal23);
        naalButton24 = (Button)findViewById(R.id.naal24);
        naalButton25 = (Button)findViewById(R.id.naal25);
        naalButton26 = (Button)findViewById(R.id.naal26);
        naalButton27 = (Button)findViewById(R.id.naal27);

        // Loaded from assets on each onCreate; one object is shared by the title and all
        // twenty-seven buttons.
        typeface = Typeface.createFromAsset(getAssets(),"fonts/Manorama.otf");


        naalsTitle.setTypeface(typeface);
        // Each view gets the typeface separately; a view left out here renders in the default
        // font.
        naalButton1.setTypeface(typeface);
        naalButton2.setTypeface(typeface);
        naalButton3.setTypeface(typeface);
        naalButton4.setTypeface(typeface);
        naalButton5.setTypeface(typeface);
        naalButton6.setTypeface(typeface);
        naalButton7.setTypeface(typeface);
        naalButton8.setTypeface(typeface);
        naalButton9.setTypeface(typeface);
        naalButton10.setTypeface(typeface);
        naalButton11.setTypeface(typeface);
        naalButton12.setTypeface(typeface);
        naalButton13.setTypeface(typeface);
        naalButton14.setTypeface(typeface);
        naalButton15.setTypeface(typeface);
        naalButton16.setTypeface(typeface);
        naalButton17.setTypeface(typeface);
        naalButton18.setTypeface(typeface);
        naalButton19.setTypeface(typeface);
        naalButton20.setTypeface(typeface);
        naalButton21.setTypeface(typeface);
        naalButton22.setTypeface(typeface);
        naalButton23.setTypeface(typeface);
        naalButton24.setTypeface(typeface);
        naalButton25.setTypeface(typeface);
        naalButton26.setTypeface(typeface);
        naalButton27.setTypeface(typeface);

        // Labels are set in code rather than in the layout. Button n gets naalLabels[n - 1], so
        // naalButton1 gets entry 0 and naalButton27 gets entry 26, the last.
        naalButton1.setText(naalLabels[0]);
        naalButton2.setText(naalLabels[1]);
        naalButton3.setText(naalLabels[2]);
        naalButton4.setText(naalLabels[3]);
        naalButton5.setText(naalLabels[4]);
        naalButton6.setText(naalLabels[5]);
        naalButton7.setText(naalLabels[6]);
        naalButton8.setText(naalLabels[7]);
        naalButton9.setText(naalLabels[8]);
        naalButton10.setText(naalLabels[9]);
        naalButton11.setText(naalLabels[10]);
        naalButton12.setText(naalLabels[11]);
        naalButton13.setText(naalLabels[12]);
        naalButton14.setText(naalLabels[13]);
        naalButton15.setText(naalLabels[14]);
        naalButton16.setText(naalLabels[15]);
        naalButton17.setText(naalLabels[16]);
        naalButton18.setText(naalLabels[17]);
        naalButton19.setText(naalLabels[18]);
        naalButton20.setText(naalLabels[19]);
        naalButton21.setText(naalLabels[20]);
        naalButton22.setText(naalLabels[21]);
        naalButton23.setText(naalLabels[22]);
        naalButton24.setText(naalLabels[23]);
        naalButton25.setText(naalLabels[24]);
        naalButton26.setText(naalLabels[25]);
        naalButton27.setText(naalLabels[26]);

       //Set on click listener for button
       clickListener= new NaalClickListener(this);
        // Listeners are attached after the text is set. Because all buttons share one listener,
        // any per-button behaviour has to come from the view passed to onClick.
        naalButton1.setOnClickListener(clickListener);
        naalButton2.setOnClickListener(clickListener);
        naalButton3.setOnClickListener(clickListener);
        naalButton4.setOnClickListener(clickListener);
        naalButton5.setOnClickListener(clickListener);
        naalButton6.setOnClickListener(clickListener);
        naalButton7.setOnClickListener(clickListener);
        naalButton8.setOnClickListener(clickListener);
        naalButton9.setOnClickListener(clickListener);
        naalButton10.setOnClickListener(clickListener);
        naalButton11.setOnClickListener(clickListener);
        naalButton12.setOnClickListener(clickListener);
        naalButton13.setOnClickListener(clickListener);
        naalButton14.setOnClickListener(clickListener);
        naalButton15.setOnClickListener(clickListener);
        naalButton16.setOnClickListener(clickListener);
        naalButton17.setOnClickListener(clickListener);
        naalButton18.setOnClickListener(clickListener);
        naalButton19.setOnClickListener(clickListener);
        naalButton20.setOnClickListener(clickListener);
        naalButton21.setOnClickListener(clickListener);
        naalButton22.setOnClickListener(clickListener);
        naalButton23.setOnClickListener(clickListener);
        naalButton24.setOnClickListener(clickListener);
        naalButton25.setOnClickListener(clickListener);
        naalButton26.setOnClickListener(clickListener);
        naalButton27.setOnClickListener(clickListener);

    }

    /**
     * Declared after onCreate, but only onCreate assigns and uses them.
     */
    private TextView naalsTitle;
	private Typeface typeface;

    @Override
    public void onBackPressed() {
    	// The result is RESULT_CANCELED but still carries extras. A caller reading the returned
    	// data should check src before Resultdata, since MalmonthSelector sends the same
    	// Resultdata value.
    	Intent intent = new Intent();
        intent.putExtra("src", "naal");
        intent.putExtra("Resultdata", "-1");
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

}
