/*
 * Drives multi-select on the AddParticipents contact list. Each check or uncheck adds or removes,
 * in participantMap, the Record from contactMap for that row's _id, and then logs every selected
 * record. The action menu's print item stores the checked ids, returns participantMap as the
 * "result" extra with RESULT_OK, and finishes both the activity and the action mode.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.util.Iterator;

final class ParticipantChoiceListener
    implements AbsListView.MultiChoiceModeListener
{

    ParticipantChoiceListener(AddParticipents addparticipents)
    {
        activity = addparticipents;
    }

    public final void onDestroyActionMode(ActionMode actionmode)
    {
    }

    /**
     * Returning false means the action menu needs no update here.
     */
    public final boolean onPrepareActionMode(ActionMode actionmode, Menu menu)
    {
        return false;
    }

    @SuppressLint({"NewApi"})
    public final void onItemCheckedStateChanged(ActionMode actionmode, int i, long l, boolean flag)
    {
        Log.i("MM CAL", (new StringBuilder("Item position ")).append(i).toString());
        // The list item is a Cursor; moving it to the changed row comes before reading that row's
        // _id.
        Cursor cursor = (Cursor)activity.contactList.getItemAtPosition(i);
        cursor.moveToPosition(i);
        long l1 = cursor.getLong(cursor.getColumnIndex("_id"));
        // Checking an id that is already present keeps the existing entry, and unchecking an
        // absent id changes nothing.
        if(flag)
        {
            if(!activity.participantMap.containsKey(Long.valueOf(l1)))
            {
                Record record = (Record)activity.contactMap.get(Long.valueOf(l1));
                activity.participantMap.put(Long.valueOf(l1), record);
            }
        } else
        if(activity.participantMap.containsKey(Long.valueOf(l1)))
            activity.participantMap.remove(Long.valueOf(l1));
        // Numbers the logged records from 1. The do-while loop has no exit of its own and ends
        // through the return once the iterator is exhausted.
        int j = 1;
        Iterator iterator = activity.participantMap.values().iterator();
        do
        {
            if(!iterator.hasNext())
                return;
            Record record1 = (Record)iterator.next();
            Log.i("MM CAL", (new StringBuilder()).append(j).append(" c n : getAttendeeName  ").append(record1.getTitle()).toString());
            Log.i("MM CAL", (new StringBuilder()).append(j).append(" c e : getAttendeeEmail ").append(record1.getNote()).toString());
            Log.i("MM CAL", (new StringBuilder()).append(j).append(" c e : getAttendeeMobile ").append(record1.getSubtitle()).toString());
            j++;
        } while(true);
    }

    @SuppressLint({"NewApi"})
    public final boolean onCreateActionMode(ActionMode actionmode, Menu menu)
    {
        actionmode.getMenuInflater().inflate(R.menu.contextual_list_view, menu);
        // Returning true lets the action mode start with the inflated menu.
        return true;
    }

    public final boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem)
    {
        boolean flag;
        switch(menuitem.getItemId())
        {
        // Any other menu item returns false, leaving it unhandled.
        default:
            flag = false;
            break;

        case R.id.print_item: 
            new StringBuilder();
            activity.selectedIds = activity.contactList.getCheckedItemIds();
            Intent intent = new Intent();
            intent.putExtra("result", activity.participantMap);
            // The selection travels under the extra "result".
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            actionmode.finish();
            flag = true;
            break;
        }
        return flag;
    }

    private final AddParticipents activity;
}
