/*
 * Dialog-styled picker that turns each string in the caller's id_val list into a themed button
 * with a right-arrow icon. Each button is tagged with its position so
 * CategorySelectorClickListener can tell which one was chosen. The dayDate extra is kept in a
 * field, and back just finishes with no result set.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

public class CategorySelector  extends Activity
{
	ArrayList items;
	public int index;
	int textColor ;
	String dayDate ;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppPreferences preferences 	= 		new AppPreferences(CategorySelector.this);		
		int themeId = preferences.getTheme();
		ThemeHelper.applyDialogTheme(this, themeId);
		setContentView(R.layout.activity_category_selector);
		
		Intent intent	=	this.getIntent();
		items	=	intent.getStringArrayListExtra("id_val");
		dayDate	=	intent.getStringExtra("dayDate");
		Log.e("Tag ", "dayDate CategorySelector "+dayDate);
		TypedValue typeValue	=	new TypedValue();
		
		CategorySelector.this.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typeValue, true);
		// The buttons take this colour, which is resolved from the current theme after it has been
		// applied.
		textColor				=	typeValue.data;
	
		LinearLayout list	=	(LinearLayout)findViewById(R.id.yearListLayout);
		// One params object with weight 1 is shared by every button, so within the LinearLayout
		// they split the space equally.
		LinearLayout.LayoutParams params	=	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		params.weight 		= 	1.0f;
		Drawable rightImg	=	getResources().getDrawable(R.drawable.rightarrowresized);
		TextView detailstxt	=	(TextView)findViewById(R.id.txt_selector);
		detailstxt.setText("Category");
		// index is a public field used as the loop counter, so after the loop it holds
		// items.size().
		for(	index = 0;index < items.size();index++ )
		{
			View vs	=	getLayoutInflater().inflate(R.layout.btn_layout, list,false);
			Button button	=	(Button)vs.findViewById(R.id.yearDefaultBtn);
			button.setText(""+items.get(index));
			button.setLayoutParams(params);
			button.setCompoundDrawablePadding(10);
			button.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImg, null);
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			button.setTextColor(textColor);
			// The tag is the position as a string, for example "2" for the third item.
			button.setTag(""+index);
			button.setOnClickListener(new CategorySelectorClickListener(CategorySelector.this));
			// This lookup sits inside the loop, so an empty list leaves the advanced-search text
			// without a click listener.
			TextView advancedSearch	=	(TextView)findViewById(R.id.txt_advancedSearch);
			advancedSearch.setOnClickListener(new AdvanceSearchClickListener(CategorySelector.this));
			list.addView(button);
		}
		
		
	}
	
	@Override
	public void onBackPressed()
	{
		
		finish();
		 
	}
}
