package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.CreateVoiceNote;

/**
 * Opens the voice note recorder, but only after the in-app purchase. Otherwise a toast is shown.
 */
final class VoiceNoteClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    VoiceNoteClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        if(eventCreate.inAppPurchased == false) {
            //If InApp is not purchased, appropriate message is shown.
            Toast.makeText(eventCreate,"Please purchase the application for using this feature.",Toast.LENGTH_SHORT).show();
            //If InApp is purchased, record voice note screen will be opened.
        }else {
            //intent to create voice note
            Intent intent = new Intent(eventCreate, CreateVoiceNote.class);
            // An existing footer name is passed on as newAudioName. When none is set, the extra is
            // left out.
            if(CalendarUtils.footerText != null){
                intent.putExtra("newAudioName", CalendarUtils.footerText);
            }
            eventCreate.startActivity(intent);
        }
    }
}
