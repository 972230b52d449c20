/*
 * Loads the notes for one month in the background and shows them on the OrganizerFragment. It
 * first fills owner.eventList with event ids, either all of them or those in one category. It then
 * reads the events between the first and last moment of the month and keeps only those in that
 * list. onPreExecute shows a loading message. onPostExecute either shows a no-events prompt and
 * clears the notes container, or stores the list in notesList and hands it to displayNotes.
 */
package com.renvofen.mmc;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.year2017.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

final class EventLoadTask extends AsyncTask {

    private EventLoadTask(OrganizerFragment fragment) {
        owner = fragment;
    }

    EventLoadTask(OrganizerFragment fragment, byte b) {
        this(fragment);
    }


    final OrganizerFragment owner;


    /**
     * Returns an empty list when anything throws, so the post step then shows the no-events
     * message.
     */
    private ArrayList loadEvents(EventQuery queries[]) {
        ArrayList events = new ArrayList();
        EventQuery eventquery = queries[0];
        int i = eventquery.calendarId;
        String s = eventquery.month;
        try {
            // A calendarId of -1 lists every event id; any other value lists only the ids in that
            // category.
            if (i == -1)
                owner.eventList = EventQueries.listEventIds(owner.getActivity().getApplicationContext());
            else
                owner.eventList = EventQueries.listEventIdsByCategory(owner.getActivity().getApplicationContext(), i);

            new HashMap();
            Context context = owner.getActivity().getApplicationContext();
            String year = CalendarUtils.headerTitle;
            new HashMap();
            // Builds the start of the range. With headerTitle 2017 and month 03 this is 2017-03-01
            // 00:00:00; the month is used as given, not padded.
            String s1 = (new StringBuilder()).append(year).append("-").append(s).append("-").append("01 00:00:00").toString();
            Calendar calendar = Calendar.getInstance();
            // The year comes from CalendarUtils.headerTitle; both parts must parse as integers, and
            // Calendar months are zero-based, hence the minus one.
            calendar.set(Integer.parseInt(year),
                    Integer.parseInt(s) - 1, 1);
            // Moves to the month's last day. For example, year 2016 and month 02 give 29, so the
            // end bound becomes 2016-02-29 23:59:59.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            events = EventListing.filterEvents(EventListing.loadDayEvents(context, s1, (new StringBuilder())
                    .append((new SimpleDateFormat("yyyy-MM-dd")).format(calendar.getTime()))
                    .append(" 23:59:59").toString()), owner.eventList);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("Tag", (new StringBuilder()).append("Exception ").
                    append(exception.toString()).toString());
        }
        return events;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return (loadEvents(new EventQuery[] { (EventQuery) params[0] }));
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList arraylist = (ArrayList) result;
        try {
            if (arraylist.isEmpty()) {
                if (owner.messageView != null) {
                    owner.messageView.setText(" No events\n Tap '+' button to add new events");
                    owner.messageView.setVisibility(View.VISIBLE);
                    owner.addNoteIcon.setVisibility(View.VISIBLE);
                    owner.messageView.setTextColor(owner.textColor);
                }
                // The container is looked up from the activity each time and emptied, so notes
                // from a previous month do not stay on screen.
                owner.notesContainer = (LinearLayout) owner.getActivity().
                        findViewById(R.id.linear_notes_details);
                owner.notesContainer.removeAllViews();
            } else {
                if (owner.messageView != null) {
                    owner.messageView.setVisibility(View.GONE);
                    owner.addNoteIcon.setVisibility(View.GONE);
                }
                owner.notesList = arraylist;
                owner.displayNotes(arraylist);
            }
        } catch (Exception exception) {
        }
        super.onPostExecute(arraylist);
    }

    @Override
    protected final void onPreExecute() {
        // messageView may be null, and addNoteIcon is only touched when it is not.
        if (owner.messageView != null) {
            owner.messageView.setText(R.string.loading_msg);
            owner.messageView.setVisibility(View.VISIBLE);
            owner.addNoteIcon.setVisibility(View.GONE);
            owner.messageView.setTextColor(owner.textColor);
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }
}
