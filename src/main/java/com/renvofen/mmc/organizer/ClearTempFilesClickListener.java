/*
 * Handles a click that deletes the files under the app's tempDir folder when
 * CalendarUtils.headerText is set, clears the shared header and footer text, and closes
 * EventUpdate.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;

final class ClearTempFilesClickListener implements View.OnClickListener {
	final EventUpdate owner;

	ClearTempFilesClickListener(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onClick(View view) {
		if(CalendarUtils.headerText != null) {
			try {
				String tempDirPath = "data/data/" + this.owner.getApplicationContext().getPackageName() + "/tempDir/";
				File tempDir = new File(tempDirPath);
				// list() returns null when the folder is missing, so nothing is deleted in that
				// case.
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
			} catch (NullPointerException e) {
				;
			}
		}

		// These are reset whether or not any files were deleted.
		CalendarUtils.footerText = null;
		CalendarUtils.headerText = null;
		this.owner.finish();
	}
}
