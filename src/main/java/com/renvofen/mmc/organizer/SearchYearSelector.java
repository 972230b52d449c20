/*
 * Shows a themed list of year buttons built from the years cached in CalendarUtils. Each button is
 * tagged with its position and handled by YearSelectorClickListener2. Back returns RESULT_OK with
 * src "year" and Resultdata "-1", which marks that no year was picked.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

public class SearchYearSelector extends Activity{
	/**
	 * Loop counter for the buttons; each tag holds the position as a decimal string.
	 */
	public int index;
	int textColor;
	private Typeface typeface;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		AppPreferences prefs = new AppPreferences(this);
		ThemeHelper.applyDialogTheme(this, prefs.getTheme());
		
		setContentView(R.layout.activity_category_selector);
		
	    TextView txt = (TextView) (findViewById(R.id.txt_advancedSearch));
	    txt.setVisibility(View.GONE);
		
	    ScrollView scrollBar = (ScrollView) findViewById(R.id.scrollView1);
	    
	    LinearLayout.LayoutParams layoutParamsBar = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    // The scroll view takes the full width but only the height its buttons need.
	    scrollBar.setLayoutParams(layoutParamsBar);
	    
		TextView txt_advancedSearch=(TextView) findViewById(R.id.txt_advancedSearch);
		txt_advancedSearch.setVisibility(View.GONE);
		
		TypedValue value = new TypedValue();
		getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, value, true);
		this.textColor = value.data;
		
		TextView textView = (TextView) findViewById(R.id.txt_selector);
		textView.setText("Year");

		LinearLayout layout=(LinearLayout) findViewById(R.id.yearListLayout);
		LinearLayout.LayoutParams btnParms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  
		// Each button gets weight 1, so the buttons share the layout equally.
		btnParms.weight=1.0f;
		LayoutInflater inflater=getLayoutInflater();
		Drawable dr = getResources().getDrawable(R.drawable.rightarrowresized);
		// Debug output to standard out: the number of cached years and the arrow icon's height.
		System.out.println("Global.availableYearsInDB.length:"+CalendarUtils.getCachedValues().length);
		System.out.println("getIntrinsicHeight:"+dr.getIntrinsicHeight());
		// The count comes from getCachedValues() but the labels come from
		// CalendarUtils.cachedValues. availableYears must therefore hold at least as many
		// entries.
		for(index = 0; index< CalendarUtils.getCachedValues().length; index++)
		{
			View view=inflater.inflate(R.layout.btn_layout, layout, false);
			Button btn=(Button) view.findViewById(R.id.yearDefaultBtn);
			// Example: with cached years 2016 and 2017, the second button reads "2017" and carries
			// the tag "1".
			btn.setText(CalendarUtils.cachedValues[index]+"");
			btn.setTypeface(typeface);
			btn.setLayoutParams(btnParms);
			btn.setCompoundDrawablePadding(10);
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 20);
			btn.setTextColor(textColor);
			btn.setTag(index+"");
			// The listener is bound to this activity, and the button's tag gives the chosen
			// position.
			btn.setOnClickListener(new YearSelectorClickListener2(this));
			layout.addView(btn);
		}
	}
	@Override
	public void onBackPressed() {
		Intent intent1=new Intent();
		intent1.putExtra("src", "year");
		// "-1" is never a button position, so it serves as the no-choice marker alongside src
		// "year".
		intent1.putExtra("Resultdata", "-1");
		setResult(RESULT_OK, intent1);
		finish();
		return;
	}	
	
}
