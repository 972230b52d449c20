/*
 * Lists the month names passed in the "id_val" string array extra as themed buttons, one per
 * entry. Each button is tagged with its index as a string and handled by
 * MonthSelectorClickListener2. Back returns RESULT_OK with an empty intent.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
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

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class MonthSelector extends Activity{
	String[] choices;
	/**
	 * Loop counter for the buttons; each tag holds the index as a decimal string, so the third
	 * button gets "2".
	 */
	public int index;
	int textColor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppPreferences prefs = new AppPreferences(this);
		ThemeHelper.applyDialogTheme(this, prefs.getTheme());
		
		setContentView(R.layout.activity_category_selector);
		
		Intent intent=getIntent();
		// This must not be null, because the loop below reads its length.
		choices=intent.getStringArrayExtra("id_val");
		TextView txt=(TextView) findViewById(R.id.txt_advancedSearch);
		txt.setVisibility(View.GONE);
		
		TypedValue value = new TypedValue();
		getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, value, true);
		this.textColor = value.data;
		LinearLayout layout=(LinearLayout) findViewById(R.id.yearListLayout);
		LinearLayout.LayoutParams btnParms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  
		// Each button gets weight 1, so the buttons share the layout equally.
		btnParms.weight=1.0f;
		LayoutInflater inflater=getLayoutInflater();
		Drawable dr = getResources().getDrawable(R.drawable.rightarrowresized);
		TextView textView = (TextView) findViewById(R.id.txt_selector);
		textView.setText("Month");
		for(index = 0; index< choices.length; index++)
		{
			View view=inflater.inflate(R.layout.btn_layout, layout, false);
			Button btn=(Button) view.findViewById(R.id.yearDefaultBtn);
			btn.setText(choices[index]+"");
			btn.setLayoutParams(btnParms);
			btn.setCompoundDrawablePadding(10);
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 20);
			btn.setTextColor(textColor);
			btn.setTag(index+"");
			// Each button gets its own listener instance bound to this activity.
			btn.setOnClickListener(new MonthSelectorClickListener2(this));
			layout.addView(btn);
		}
	}
	@Override
	public void onBackPressed() {
		Intent intent1=new Intent();
		// Back reports RESULT_OK with no extras, so the caller receives no chosen month.
		setResult(RESULT_OK, intent1);
		finish();
		return;
	}	
	
	
}
