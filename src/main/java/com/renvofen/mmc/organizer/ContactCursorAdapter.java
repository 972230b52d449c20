/*
 * Binds rows of a contacts cursor to a list item showing name, first phone number and email. For
 * each row it runs further phone and email queries by contact id, writes the results to the three
 * text views, and stores them as a Record in AddParticipents.contactMap keyed by contact id. Only
 * rows that have been bound reach the map, and binding a row again replaces its entry.
 */
package com.renvofen.mmc.organizer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

public final class ContactCursorAdapter extends CursorAdapter
{
    public ContactCursorAdapter(AddParticipents addparticipents, Context context, Cursor cursor)
    {
        super(context, cursor);
        participantsActivity = addparticipents;
        inflater = LayoutInflater.from(context);
    }

    public final void bindView(View view, Context context, Cursor cursor)
    {
        TextView textview = (TextView)view.findViewById(R.id.tv_contactName);
        TextView textview1 = (TextView)view.findViewById(R.id.tv_phoneNumber);
        TextView textview2 = (TextView)view.findViewById(R.id.tv_emailId);
        textview.setTextColor(participantsActivity.textColor);
        textview1.setTextColor(participantsActivity.textColor);
        textview2.setTextColor(participantsActivity.textColor);
        // The contact id ties this row to its phone and email queries and is the map key.
        long l = cursor.getLong(cursor.getColumnIndex("_id"));
        String s = cursor.getString(cursor.getColumnIndex("display_name"));
        String s1 = "";
        Log.i("idddd", String.valueOf(l));
        ContentResolver contentresolver = participantsActivity.getContentResolver();
        // The phone query runs only when has_phone_number, read as a string and parsed, is above
        // 0.
        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0)
        {
            Cursor cursor1 = contentresolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[] {
                String.valueOf(l)
            }, null);
            // Only the first phone row is used; if there is none, getString throws, the exception
            // is swallowed and the number stays empty.
            cursor1.moveToFirst();
            try
            {
                s1 = cursor1.getString(cursor1.getColumnIndex("data1"));
            }
            catch(Exception exception) { }
            cursor1.close();
        }
        String s2 = "";
        Cursor cursor2 = participantsActivity.getContentResolver().query(android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, (new StringBuilder("contact_id = ")).append(l).toString(), null, null);
        // Every email row is read and each one overwrites the last, so the last email returned is
        // shown.
        while (cursor2.moveToNext())
            try
            {
                s2 = cursor2.getString(cursor2.getColumnIndex("data1"));
            }
            catch(Exception exception1) { }

        cursor2.close();
        try
        {
            // An email equal to the display name, as when a contact is named by its address, is
            // blanked so it is not shown twice; a null name throws and is swallowed, leaving the
            // email as is.
            if (s.equals(s2))
                s2 = "";
        }
        catch(Exception exception2) { }
        textview.setText(s);
        textview1.setText(s1);
        textview2.setText(s2);
        // Fields are reused: title holds the name, subtitle the phone, note the email and time the
        // contact id.
        Record record = new Record();
        record.setNote(s2);
        record.setTitle(s);
        record.setSubtitle(s1);
        record.setTime(l);
        participantsActivity.contactMap.put(Long.valueOf(l), record);
    }

    /**
     * Rows are inflated without attaching to the parent; bindView fills them.
     */
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        return inflater.inflate(R.layout.activity_add_participents_listitem, viewgroup, false);
    }

    final AddParticipents participantsActivity;
    LayoutInflater inflater;
}
