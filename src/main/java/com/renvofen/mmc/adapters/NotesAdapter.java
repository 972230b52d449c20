/*
 * List adapter that shows one row per Credentials item, with the username as the heading, the
 * password as the subtitle, and a checkbox. Each checkbox gets a ReminderCheckListener that either
 * opens the add-note dialog or removes matching events from the shared events list. checkedStates
 * holds one flag per position so rebuilt rows keep their check state. The static eventIds and
 * timeText fields, and the package-visible fields, are shared with the listener classes in this
 * package.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.toast.Credentials;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NotesAdapter extends ArrayAdapter<Object> {

    final Activity activity;
    /**
     * Dates the open note dialog applies to; ReminderCheckListener replaces this list and
     * SaveNoteListener reads it to create one event per entry.
     */
    ArrayList selectedDates = new ArrayList();
    private final List items;
    float density;
    CalendarSync2 eventManager;
    /**
     * Static, and reset to a new empty map each time an adapter is built; ReminderCheckListener
     * adds a key of calName, an underscore and characters 5 and 6 of the row's date string.
     */
    static HashMap eventIds;
    /**
     * Time field of the most recently opened note dialog, kept static so SaveNoteListener can read
     * the chosen time.
     */
    public static TextView timeText;
    DayNoteEvent currentEvent;
    /**
     * Events list passed in by the caller; saving a note appends to it and unchecking a row
     * removes entries from it.
     */
    ArrayList events;
    ArrayList checkedStates;

    public NotesAdapter(Activity activity, List items, float density,
                        ArrayList events) {
        super(activity, R.layout.sync_list_child, items);
        this.activity = activity;
        this.items = items;
        this.density = density;

        NotesAdapter.eventIds = new HashMap();
        this.events = events;
        checkedStates = new ArrayList();
        // One false flag per item present at construction, so a position-indexed get in getView
        // needs an existing slot.
        for (int i = 0; i < getCount(); i++) {

            checkedStates.add(i, false);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String calName = ((Credentials) items.get(position))
                .getUsername();
        String dateStr = ((Credentials) items.get(position))
                .getPassword();
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflates a new row on every call, so each row gets its own holder and a listener bound
        // to this position.
        View view = inflater.inflate(R.layout.sync_list_child, null);

        final RowHolder holder = new RowHolder();
        holder.titleView = (TextView) view
                .findViewById(R.id.head);
        holder.subtitleView = (TextView) view
                .findViewById(R.id.date);
        holder.checkBox = (CheckBox) view.findViewById(R.id.check);
        // The listener captures this row's username, password string and position, which it uses
        // as the calendar name, the date and the state index.
        holder.checkBox.setOnClickListener(new ReminderCheckListener(this, calName, dateStr, position, holder));



        view.setTag(holder);

        holder.checkBox.setTag(items.get(position));
        RowHolder row = (RowHolder) view.getTag();

        row.titleView.setText(((Credentials) items.get(position))
                .getUsername());
        row.subtitleView.setText(((Credentials) items.get(position))
                .getPassword());


        // Restores the saved check state, so a row rebuilt while scrolling shows what the user
        // last chose.
        row.checkBox
                .setChecked(((boolean) ((Boolean) checkedStates.get(position))));
        return view;
    }

    // Returns the first key mapped to the given value, or null if there is none.
    public static Object findKeyByValue(final Map map, final Object value) {
        // Linear scan over the entries, comparing with value.equals, so value must not be null;
        // for a HashMap the "first" match depends on its iteration order, e.g. {a=X, b=X} may
        // return either a or b.
        Iterator i = map.entrySet().iterator();

        Object result;
        Map.Entry entry;

        do {
            if (!i.hasNext()) {
                return null;
            }
            entry = (Map.Entry) i.next();
        } while (!value.equals(entry.getValue()));

        result = entry.getKey();

        return result;
    }

}
