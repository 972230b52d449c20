/*
 * Renders a list of Record entries as attendee rows, showing a name line and a phone line with its
 * icon. The adapter reads the caller's list in place for count, items and row contents, and reuses
 * inflated rows through AttendeeViewHolder stored in each view's tag. The text color comes from a
 * theme attribute resolved once in the constructor and is applied to every row on each bind.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.List;

public final class AttendeeAdapter extends BaseAdapter
{
    /**
     * Casts to Record, so the list must hold only Record objects; an index past the list size
     * throws.
     */
    public final Object getItem(int i)
    {
        return (Record)contacts.get(i);
    }

    /**
     * The caller's list is kept as is, so later changes to it show on the next refresh;
     * attendeesCopy is a separate ArrayList filled with the same elements at this moment and does
     * not follow later changes.
     */
    public AttendeeAdapter(Activity activity1, List list)
    {
        activity = activity1;
        contacts = list;
        inflater = LayoutInflater.from(activity);
        attendeesCopy = new ArrayList();
        attendeesCopy.addAll(list);
        fontName = AppPreferences.loadDefaultString("font",activity1);
        TypedValue typedvalue = new TypedValue();
        // Resolves the theme's normal table text attribute, following references, and keeps its
        // data word as the color used by every row.
        activity.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedvalue, true);
        textColor = typedvalue.data;
    }

    public final int getCount()
    {
        return contacts.size();
    }

    public final long getItemId(int i)
    {
        // The id is just the position, so ids are not stable when the list changes.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AttendeeViewHolder attendeeviewholder;
        // A new row is inflated and its three views are looked up once; recycled rows get the same
        // holder back from the tag, which skips findViewById.
        if (view == null)
        {
            attendeeviewholder = new AttendeeViewHolder(this);
            view = inflater.inflate(R.layout.activity_attandee_list, null);
            attendeeviewholder.mobile =(TextView) view.findViewById(R.id.att_mob);
            attendeeviewholder.name = (TextView)view.findViewById(R.id.att_name);
            attendeeviewholder.icon = (ImageView)view.findViewById(R.id.icon_ph);
            view.setTag(attendeeviewholder);
        } else
        {
            attendeeviewholder = (AttendeeViewHolder)view.getTag();
        }
        // Colors and visibility are set again on every bind because a recycled row may carry state
        // from another entry.
        attendeeviewholder.mobile.setTextColor(textColor);
        attendeeviewholder.name.setTextColor(textColor);
        // Title, note and subtitle must be non-null, since isEmpty is called on them. When the
        // title is empty the name shows the note; with both empty it is hidden.
        if (!((Record)contacts.get(i)).getTitle().isEmpty())
        {
            attendeeviewholder.name.setVisibility(View.VISIBLE);
            attendeeviewholder.name.setText(((Record)contacts.get(i)).getTitle());
        } else
        if (!((Record)contacts.get(i)).getNote().isEmpty())
        {
            attendeeviewholder.name.setVisibility(View.VISIBLE);
            attendeeviewholder.name.setText(((Record)contacts.get(i)).getNote());
        } else
        {
            attendeeviewholder.name.setVisibility(View.GONE);
        }
        // The phone text and its icon are shown or hidden together, so an entry with an empty
        // subtitle has no phone line at all.
        if (!((Record)contacts.get(i)).getSubtitle().isEmpty())
        {
            attendeeviewholder.mobile.setVisibility(View.VISIBLE);
            attendeeviewholder.icon.setVisibility(View.VISIBLE);
            attendeeviewholder.mobile.setText(((Record)contacts.get(i)).getSubtitle());
        } else
        {
            attendeeviewholder.mobile.setVisibility(View.GONE);
            attendeeviewholder.icon.setVisibility(View.GONE);
        }
        return view;
    }

    private List contacts;
    private ArrayList attendeesCopy;
    private final Activity activity;
    LayoutInflater inflater;
    String fontName;
    int textColor;
}
