/*
 * Dialog-button form of the discard action. When the shared header text is set, it deletes each
 * file in tempDir, then clears the shared header and footer texts and finishes EventCreate. The
 * texts are reset on every press, even when the temp folder holds nothing.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;

final class DiscardDialogClickListener implements DialogInterface.OnClickListener {

    final EventCreate eventCreate;

    DiscardDialogClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        //Delete the temporary files on discard

        if(CalendarUtils.headerText!=null){
            String packageName = eventCreate.getApplicationContext().getPackageName();
            String path = "data/data/" + packageName + "/tempDir/";
            File directory = new File(path);
            // list() returns null for a missing or unreadable folder, so the loop is skipped in
            // that case.
            String[] files = directory.list();
            if (files != null) {
                try {
                    for (int j = 0; j < files.length; j++) {
                        new File(directory, files[j]).delete();
                        CalendarUtils.footerText = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        CalendarUtils.footerText = null;
        CalendarUtils.headerText = null;
        // The activity is finished only after both shared texts are cleared.
        eventCreate.finish();

    }
}
