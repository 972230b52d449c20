/*
 * Runs when the user confirms discarding edits. It deletes the tempDir files while
 * CalendarUtils.headerText is set, marks EventUpdate as discarded, closes it and clears the shared
 * header and footer text.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;

final class DiscardChangesDialogListener implements DialogInterface.OnClickListener {
	final EventUpdate owner;

	DiscardChangesDialogListener(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(CalendarUtils.headerText != null) {
			String tempDirPath = "data/data/" + this.owner.getApplicationContext().getPackageName() + "/tempDir/";
			File tempDir = new File(tempDirPath);
			String[] fileNames = tempDir.list();
			if(fileNames != null) {
				try {
					for(int i = 0; i < fileNames.length; ++i) {
						(new File(tempDir, fileNames[i])).delete();
						CalendarUtils.footerText = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// finish() does not stop this method, so the two static fields below are still cleared
		// after it.
		this.owner.changesDiscarded = true;
		this.owner.finish();
		CalendarUtils.footerText = null;
		CalendarUtils.headerText = null;
	}
}
