/*
 * Validates the form before saving: the trimmed title must be 3 to 50 characters and a category
 * must be selected. On success the activity saves, and a SaveNoteTask starts with the event and
 * the reminder time.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

final class SaveEventClickListener implements View.OnClickListener {
	private final ActivitySimpleNoteUpdate activity;

	SaveEventClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		boolean error = false;
		int errorType = -1;
		String errorMsg = "Please enter event title";
		String title = activity.titleInput.getText().toString().trim();
		TextView spinnerError = (TextView) activity.findViewById(R.id.tv_spinner_error);
		if(title == null || title.isEmpty()) {
			error = true;
			errorType = 1;
		} else if(title.length() < 3 || title.length() > 50) {
			error = true;
			errorType = 1;
			errorMsg = "Event title length should be between 3 and 50 characters";
		}
		// Checked only when the title passed, so at most one error shows per tap. A category error
		// marks the spinner's error label and also shows a toast.
		if(!error && (activity.categorySpinner.getSelectedItem() == null || activity.categorySpinner.getSelectedItem().toString().equals(""))) {
			error = true;
			errorType = 2;
			errorMsg = "Add Category";
		}
		if(errorType == 2) {
			spinnerError.setError(errorMsg);
			spinnerError.requestFocus();
			Toast.makeText(activity, "Please select Category", Toast.LENGTH_SHORT).show();
		}
		if(errorType == 1) {
			activity.titleInput.setError(errorMsg);
		}
		if(!error) {
			activity.saveInProgress = true;
			activity.saveEvent();
			ActivitySimpleNoteUpdate.saveDialog.show();
			SaveTaskParams params = new SaveTaskParams(activity);
			// These values are read after saveEvent() has run, so they carry whatever that call
			// left in the activity.
			params.event = activity.eventRecord;
			params.reminderTime = activity.reminderTime;
			SaveNoteTask task = new SaveNoteTask(activity, (byte) 0);
			task.execute(new SaveTaskParams[] { params });
		}
	}

}
