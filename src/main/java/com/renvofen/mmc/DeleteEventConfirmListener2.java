/*
 * Handles Yes in the delete prompt for events without notes. It starts a background delete in mode
 * 1 and then removes the event's audio file from app storage if one exists. The fragment's shared
 * DeleteRequest carries the mode and the event to DeleteEventTask.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

final class DeleteEventConfirmListener2 implements DialogInterface.OnClickListener
{
    private final DeleteEventClickListener clickListener;

    DeleteEventConfirmListener2(final DeleteEventClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public final void onClick(final DialogInterface arg0, final int arg1) {

        String audioName = null;
        if (this.clickListener.event.getName() != null) {
            if (!this.clickListener.event.getName().isEmpty()) {
                // The mode is fixed here because this prompt offers no scope choice.
                this.clickListener.fragment.drawerHelper.mode = 1;
                this.clickListener.fragment.drawerHelper.eventRef = this.clickListener.event;
                // The event name is parsed as a numeric id, and the stored event's guests value is
                // used as the audio file name. A non-numeric name throws NumberFormatException
                // here, before the task starts.
                audioName = this.clickListener.fragment.eventStore.getEvent(Long.parseLong(this.clickListener.event.getName())).getGuests();
                new DeleteEventTask(this.clickListener.fragment, (byte) 0).execute(this.clickListener.fragment.drawerHelper);
            } else {
                System.out.println("mid empty");
            }
        } else {
            System.out.println("mid null");
        }
        // This part runs even when the name is null or empty; the audio file name was looked up
        // before the delete task started.
        Log.e("Tag ", "event delete id " + this.clickListener.event.getName());
        // The file is removed only when its name is
        // non-blank and hasAudioFile confirms it.
        if (audioName != null && !audioName.equals("") && CalendarUtils.hasAudioFile(this.clickListener.fragment.getActivity(), audioName)) {
            String filepath = this.clickListener.fragment.getActivity().getApplicationContext().getPackageName();
            // The path is relative: for package p and audio name a.mp3 it becomes
            // data/data/p/audioFile/a.mp3.
            filepath = "data/data/" + filepath + "/audioFile/";
            filepath += audioName;
            final File fileToDelete = new File(filepath);
            // A missing file is skipped without logging; only the outcome of deleting an existing
            // file is logged.
            if (fileToDelete.exists()) {
                final boolean result = fileToDelete.delete();
                if (result) {
                    Log.e("Tag ", "file deleted");
                } else {
                    Log.e("Tag ", "file not deleted");
                }
            }
        }
    }
}
