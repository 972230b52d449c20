/*
 * Checks the edit form and saves the changed event. Users without the purchase get a toast only.
 * Otherwise the title is checked first, then the category. Only when both pass does it gather the
 * form data, set up the voice note file name, copy the audio, show the save dialog and start
 * SaveEventTask.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.year2017.R;

final class SaveEventClickListener2 implements View.OnClickListener {
	final EventUpdate owner;

	SaveEventClickListener2(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onClick(View view) {
		if(!this.owner.inAppPurchased) {
			Toast.makeText(this.owner, "Please purchase the application for using this feature.", Toast.LENGTH_SHORT).show();
		} else {
			EventUpdate update = this.owner;
			String title = update.titleInput.getText().toString();
			TextView spinnerError = (TextView)update.findViewById(R.id.tv_spinner_error);
			String errorMessage = "Please enter event title";
			// 0: valid, 1: title error, 2: category error
			int errorType;
			// Example: "ab" (length 2) and a 51-character title both fail, while "abc" through 50
			// characters pass.
			if(title != null) {
				if(title.isEmpty()) {
					errorMessage = "Please enter event title";
					errorType = 1;
				} else if(2 < title.length() && title.length() < 51) {
					errorMessage = "Please enter event title";
					errorType = 0;
				} else {
					errorMessage = "Event title length should be between 3 and 50 characters";
					errorType = 1;
				}
			} else {
				errorType = 1;
			}

			if(errorType == 1) {
				update.titleInput.setError(errorMessage);
			} else if(update.categorySpinner.getSelectedItem() == null || update.categorySpinner.getSelectedItem().toString().equals("")) {
				errorMessage = "Add Category";
				errorType = 2;
			}

			if(errorType == 2) {
				spinnerError.setError(errorMessage);
				spinnerError.requestFocus();
				Toast.makeText(update, "Please select Category", Toast.LENGTH_SHORT).show();
			}

			if(errorType == 0) {
				this.owner.redirectedToMain = true;
				this.owner.collectEventData();
				// A pending voice note name from footerSubText becomes the current one and is then
				// consumed.
				CalendarUtils.footerText = CalendarUtils.footerSubText;
				CalendarUtils.footerSubText = null;
				Log.e("Tag ", "event update voice CalendarUtils.tempDirectoryName " + CalendarUtils.subHeaderText);
				if(CalendarUtils.footerText == null) {
					// With no new recording, the name falls back to the stored guests field of the
					// event data.
					CalendarUtils.footerText = this.owner.eventData.guests;
				}

				// Audio is copied into the app's audioFile folder only when both a source name and
				// a target name are known.
				if(CalendarUtils.subHeaderText != null && CalendarUtils.footerText != null) {
					String appDir = "data/data/" + this.owner.getApplicationContext().getPackageName();
					this.owner.audioDirectory = appDir + "/audioFile/";
					EventUpdate.copyAudioFile(CalendarUtils.subHeaderText, CalendarUtils.footerText, this.owner.audioDirectory);
				}

				Log.e("Tag ", "event update voice CalendarUtils.audioName " + CalendarUtils.footerText);
				EventUpdate.saveProgressDialog.show();
				EventSaveRequest request = new EventSaveRequest(this.owner);
				request.data = this.owner.eventData;
				// The selected calendar id is sent in the request's timestamp field.
				request.timestamp = this.owner.selectedCalendarId;
				new SaveEventTask(this.owner, (byte)0).execute(new EventSaveRequest[]{request});
			}
		}

	}
}
