/*
 * Discards the event being created. When the shared CalendarUtils header text is set, it deletes
 * each file in the app's tempDir folder. It then clears the shared header and footer texts and
 * finishes EventCreate, so both texts are cleared on every discard whether or not files were
 * deleted.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;

final class DiscardClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    DiscardClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {
        //Delete the temporary files on discard

        if(CalendarUtils.headerText!=null){
            String packageName = eventCreate.getApplicationContext().getPackageName();
            String path = "data/data/" + packageName + "/tempDir/";
            File directory = new File(path);
            String[] files = directory.list();
            // list() returns null when the folder is missing or cannot be read, and then no file
            // is deleted.
            if (files != null) {
                try {
                    for (int i = 0; i < files.length; i++) {
                        new File(directory, files[i]).delete();
                        CalendarUtils.footerText = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        CalendarUtils.footerText = null;
        CalendarUtils.headerText = null;
        eventCreate.finish();
    }
}
