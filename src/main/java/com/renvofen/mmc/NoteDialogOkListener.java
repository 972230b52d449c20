/*
 * On the dialog's OK button, sets the note's skipSave flag, then starts MainActivity with
 * SELECTED_FRAGMENT set to Home.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.content.Intent;

final class NoteDialogOkListener implements DialogInterface.OnClickListener {
   final ActivitySimpleNote note;

   NoteDialogOkListener(ActivitySimpleNote note) {
      this.note = note;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
	  
	   note.skipSave = true;
	   
	   	  		Intent localIntent = new Intent(note, MainActivity.class);
	   	  		localIntent.putExtra("SELECTED_FRAGMENT","Home");
	   	  		note.startActivity(localIntent);
   }
}
