/*
 * Dialog-styled screen that lists the attendees passed in by the caller, sends taps to
 * AttendeeCallListener, and always returns RESULT_OK on back.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

public class AttandeeSelector extends Activity
{
	AttendeeAdapter adapter;
	ArrayList attendees;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppPreferences preferences 	= 		new AppPreferences(AttandeeSelector.this);		
		int themeId = preferences.getTheme();
		ThemeHelper.applyDialogTheme(this, themeId);
		setContentView(R.layout.activity_attandee_selector);
		
		Intent intent	=	this.getIntent();
		// The extra must be an ArrayList because it is cast directly; the same list is kept in
		// attendees and given to the adapter.
		ArrayList items	=	(ArrayList)intent.getSerializableExtra("id_val");
		attendees		=	items;
		ListView list	=	(ListView)findViewById(R.id.list_attendee);
		TextView detailstxt	=	(TextView)findViewById(R.id.txt_selector);
		detailstxt.setText("Attendees");
		adapter		=	new AttendeeAdapter(AttandeeSelector.this,items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AttendeeCallListener(AttandeeSelector.this));
	}
	@Override
	public void onBackPressed()
	{
		// The result intent carries no data, so the caller gets RESULT_OK with nothing to read
		// back.
		Intent returnIntent = new Intent();
		setResult(RESULT_OK,returnIntent);
		finish();
	}
}
