/*
 * Shows the device's contacts in a list that supports modal multi-selection, with a search box and
 * a button that opens an add-contact popup. Each start reapplies the stored theme, rebuilds the
 * layout and runs a fresh contacts query. The resulting cursor is held in contactCursor and closed
 * either before the next query or in onDestroy. density is taken once in onCreate and sizes the
 * popup, and textColor is read from the current theme on every resume.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

import java.util.HashMap;

public class AddParticipents extends Activity 
{
	ListView contactList;
	ContactCursorAdapter adapter;
	float density;
	int textColor;
	long selectedIds[];
	private int themeId;
	HashMap contactMap = new HashMap();
	HashMap participantMap = new HashMap();
	private Cursor contactCursor;
	
	// Shows the centred popup for adding a new contact, sized in dp
	static void showAddContactPopup(AddParticipents participents, Activity activity)
	{
		// Sizes are in dp scaled to pixels, so at density 2.0 the popup is 600 by 680 pixels;
		// density must already have been set by onCreate, or both sizes come out as 0.
		int popupWidth	=	(int) (300.0F * participents.density);
		int popupHeight	=	(int) (340.0F * participents.density);
		LinearLayout popupLayout	=	(LinearLayout) activity.findViewById(R.id.popup);
		LayoutInflater inflater		=	(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView	=	inflater.inflate(R.layout.add_contact_popup, popupLayout);
		PopupWindow popup	=	new PopupWindow(activity);
		popup.setContentView(popupView);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		// A focusable popup receives key input for its own fields; both buttons get a
		// PopupDismissListener bound to this same popup.
		popup.setFocusable(true);
		popup.setOutsideTouchable(false);
		popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		Button addContact	=	(Button) popupView.findViewById(R.id.addContact);
		addContact.setOnClickListener(new PopupDismissListener(participents, popup));
		Button cancel	=	(Button) popupView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new PopupDismissListener(participents, popup));
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppPreferences preferences 	= 		new AppPreferences(this);		
		themeId = preferences.getTheme();
		density = getResources().getDisplayMetrics().density;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onStart()
	{		
		super.onStart();		
		AppPreferences preferences 	= 		new AppPreferences(this);		
		themeId = preferences.getTheme();
		ThemeHelper.applyTheme(AddParticipents.this, themeId);
		setContentView(R.layout.activity_add_participents);
		
		ContentResolver cr = getContentResolver();
		// A cursor left over from an earlier start is closed before the new query replaces it, so
		// at most one stays open.
		if (contactCursor != null)
		{
			contactCursor.close();
			contactCursor = null;
		}
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
	
		// Only a non-empty cursor is kept and handed to the adapter; an empty one is closed at
		// once, and the list gets no adapter or listeners.
		if (cursor.getCount() > 0) 
		{
		    contactCursor = cursor;
		    adapter = new ContactCursorAdapter(AddParticipents.this, AddParticipents.this,cursor);
		    
		    contactList = (ListView)findViewById(R.id.lv_contactList);
		    contactList.setAdapter( adapter);
		    // Modal multiple choice starts an action mode on long press, which is reported to
		    // ParticipantChoiceListener, while plain taps go to the item click listener.
		    contactList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		    contactList.setMultiChoiceModeListener(new ParticipantChoiceListener(AddParticipents.this));
		    contactList.setOnItemClickListener(new ParticipantItemClickListener(AddParticipents.this));
		}
		else
		{
			cursor.close();
		}
			
		Button addContact	=	(Button)findViewById(R.id.addContactPopup);
		addContact.setOnClickListener(new ParticipantsClickListener(AddParticipents.this));
		EditText searchBox	=	(EditText)findViewById(R.id.search);
		searchBox.addTextChangedListener(new SearchTextWatcher2(AddParticipents.this, searchBox));
		
		
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		TypedValue typeValue	=	new TypedValue();
		
		// Resolved here rather than in onCreate because the theme is applied in onStart, which
		// always runs before onResume.
		AddParticipents.this.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typeValue, true);
		textColor				=	typeValue.data;
	}
	
	@Override
	protected void onDestroy()
	{
		if (contactCursor != null)
		{
			contactCursor.close();
			contactCursor = null;
		}
		super.onDestroy();
	}
	
	
}
