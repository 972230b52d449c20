/*
 * Handles a tap on a contact row in AddParticipents. It logs the row's name, phone and email, adds
 * that contact's Record to participantMap if it is not already there, and returns the whole map as
 * the "result" extra before finishing. The contact id comes from the cursor row behind the tapped
 * position, and the Record is looked up in contactMap by that id.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

final class ParticipantItemClickListener implements AdapterView.OnItemClickListener {

    final AddParticipents participants;

    ParticipantItemClickListener(AddParticipents participants) {
        this.participants = participants;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position,
                                  long id) {

        TextView contactName = (TextView) view.findViewById(R.id.tv_contactName);
        TextView contactPhone = (TextView) view.findViewById(R.id.tv_phoneNumber);
        TextView contactEmail = (TextView) view.findViewById(R.id.tv_emailId);

        Log.i("MM CAL", "Item contactName " + contactName.getText().toString());
        Log.i("MM CAL", "Item contactPhone " + contactPhone.getText().toString());
        Log.i("MM CAL", "Item contactEmail " + contactEmail.getText().toString());
        view.setSelected(true);

        // This is replaced by a one-item array on every tap, so it holds only the latest adapter
        // id.
        participants.selectedIds = new long[1];
        participants.selectedIds[0] = id;

        // The adapter item is a Cursor; moving it to the tapped position makes getLong read that
        // row's _ID column.
        Cursor cursor = (Cursor) participants.contactList.getItemAtPosition(position);
        cursor.moveToPosition(position);
        Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));

        // Ids already present are skipped, so a repeat tap keeps the Record stored earlier.
        if (!participants.participantMap.containsKey(contactId)) {
            Record participant = (Record) participants.contactMap.get(contactId);
            participants.participantMap.put(contactId, participant);
        }
        Intent intent = new Intent();
        // The full map, including entries from earlier picks, goes back with RESULT_OK.
        intent.putExtra("result", participants.participantMap);
        participants.setResult(Activity.RESULT_OK, intent);
        participants.finish();
    }
}
