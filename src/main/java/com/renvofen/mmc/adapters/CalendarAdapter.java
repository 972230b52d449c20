/*
 * Binds each grid position to one CalendarEntry from cells and fills a recycled or newly inflated
 * cell view from it. getView first clears the cell's moon, dot, background and click listener,
 * then leaves blank cells empty, and otherwise sets the text, colours and markers and attaches a
 * tap handler. The event dot comes from a month-and-day lookup in eventDates, and the tap handler
 * passes the entry's year-month-day to DayView.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.DayView;
import com.renvofen.mmc.calendar.CalendarEntry;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Month grid: one cell per CalendarEntry, with the English day, the Malayalam date, the moon for
 * thidhi 15 (new) or 16 (full), a dot on days with events and today marked. Each entry holds
 * day = ENG_DATE, month = MAL_DATE, year = ENG_MONTH, star = ENG_YEAR, name = FONT_COLOR (or
 * "GRAY" outside the shown month); a day of 0 is a blank cell. A tap opens the day view.
 */
public final class CalendarAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Compared only with entry.getDay(), so this is a day of the month and not a full date.
     */
    private final int todaysDate;
    /**
     * Each element is cast to CalendarEntry in getView, and the position indexes this list
     * directly.
     */
    private final ArrayList cells;
    /**
     * Keys are the zero-padded month and day ("0315") as EventListing.collectEventDates writes them;
     * may be null.
     */
    private final HashSet eventDates;

    public CalendarAdapter(Activity activity, int todaysDate, ArrayList cells, HashSet eventDates) {
        this.activity = activity;
        this.todaysDate = todaysDate;
        this.cells = cells;
        this.eventDates = eventDates;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.calendar_cell, parent, false);
        final CalendarEntry entry = (CalendarEntry) cells.get(position);
        TextView engDate = (TextView) cell.findViewById(R.id.cell_eng_date);
        TextView malDate = (TextView) cell.findViewById(R.id.cell_mal_date);
        ImageView moon = (ImageView) cell.findViewById(R.id.cell_moon);
        ImageView eventDot = (ImageView) cell.findViewById(R.id.cell_event);
        // The cell may be a recycled convertView that still shows another day's moon, dot, today
        // background or listener, so these are reset before any early return.
        moon.setVisibility(View.INVISIBLE);
        eventDot.setVisibility(View.INVISIBLE);
        cell.setBackgroundResource(R.drawable.calendar_cell_bg);
        cell.setOnClickListener(null);
        // Blank cells return before a listener is attached, so tapping them does nothing.
        if (entry.getDay() == 0) {
            engDate.setText("");
            malDate.setText("");
            return cell;
        }
        engDate.setText("" + entry.getDay());
        malDate.setText("" + entry.getMonth());

        String color = entry.getName();
        if ("RED".equals(color)) {
            engDate.setTextColor(Color.RED);
        } else if ("STROKE".equals(color)) {
            engDate.setTextAppearance(activity, R.style.strokestyle);
        } else if ("GRAY".equals(color)) {
            engDate.setTextColor(Color.GRAY);
        } else {
            engDate.setTextColor(Color.BLACK);
        }
        // The Malayalam date copies the English date's final colour, so red carries over to it,
        // while gray is set directly.
        malDate.setTextColor("GRAY".equals(color) ? Color.GRAY : engDate.getCurrentTextColor());

        if (entry.getOffset() == 15) {
            moon.setImageResource(R.drawable.blacktheme_newmoon);
            moon.setVisibility(View.VISIBLE);
        } else if (entry.getOffset() == 16) {
            moon.setImageResource(R.drawable.blacktheme_fullmoon);
            moon.setVisibility(View.VISIBLE);
        }
        // The key joins the English month (getYear) and day, each zero-padded; for example, month
        // 3 and day 15 give "0315".
        if (eventDates != null && eventDates.contains(String.format("%02d%02d", entry.getYear(), entry.getDay()))) {
            eventDot.setVisibility(View.VISIBLE);
        }
        // Gray days from the months on either side can share today's day number, so they are
        // excluded from the highlight.
        if (entry.getDay() == todaysDate && !"GRAY".equals(color)) {
            cell.setBackgroundResource(R.drawable.calendar_today_bg);
        }

        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dayView = new Intent(activity, DayView.class);
                // The extra is the year, then the two-digit month and day joined by dashes; for
                // example, month 3 and day 5 end in "-03-05".
                dayView.putExtra("passdate", entry.getStar() + "-" + String.format("%02d", entry.getYear())
                        + "-" + String.format("%02d", entry.getDay()));
                activity.startActivity(dayView);
            }
        });
        return cell;
    }
}
