/*
 * Shows a searchable list of Profile records as events. getZip is the title, getPhone the
 * description, getEmail and getWebsite the start and end dates in dd-MM-yyyy, and getName the key
 * for the priority and category lookups. The constructor copies the list into al, which stays the
 * full set, while items is the list shown; filter clears items and refills it from al. Because
 * items is the list passed in, filtering changes the caller's list too. startDate, endDate, event,
 * titletext, stdate and endate are fields written by both getView and filter.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.year2017.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EventListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List items = null;
    Date startDate;
    Date endDate;
    String event;
    String endate;
    String stdate;

    String font, titletext;
    int textColor;
    EventQueries utils;
    private final Activity activity;

    /**
     * Snapshot of every item taken at construction. filter always searches this list, never items,
     * so narrowing a search can be undone.
     */
    private ArrayList al;


    public EventListAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        this.al = new ArrayList();
        this.al.addAll(items);
        font = AppPreferences.loadDefaultString("font", this.activity);
        TypedValue typedValue = new TypedValue();
        this.activity.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, typedValue, true);
        textColor = typedValue.data;
        utils = new EventQueries();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current, possibly filtered, list, so an item's id changes after
        // filter.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewCache viewCache;

        if (convertView == null) {

            viewCache = new ViewCache(this);

            convertView = inflater.inflate(R.layout.single_event_activity, null);
            viewCache.imageView = (ImageView) convertView.findViewById(R.id.icon_prior);
            viewCache.titleView = (TextView) convertView.findViewById(R.id.title);
            viewCache.messageView = (TextView) convertView.findViewById(R.id.description);
            viewCache.countView = (TextView) convertView.findViewById(R.id.date);
            viewCache.dateView = (TextView) convertView.findViewById(R.id.cat_tv);
            viewCache.titleView.setTextColor(textColor);
            viewCache.messageView.setTextColor(textColor);
            viewCache.countView.setTextColor(textColor);
            viewCache.dateView.setTextColor(textColor);
            convertView.setTag(viewCache);
        }

        else {
            viewCache = (ViewCache) convertView.getTag();
        }

        // Strips the shared event title suffix, so it does not appear in the row title.
        String str1 = ((Profile) items.get(position)).getZip().replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "");
        viewCache.titleView.setText(str1);
        viewCache.messageView.setText(((Profile) items.get(position)).getPhone());

        // Priority letters H, L and M each pick an icon. Any other value sets no image, so the
        // view keeps whatever it showed before.
        String priority = EventQueries.getEventValue(((Profile) items.get(position)).getName(), activity);
        if (priority.equals("H")) {
            viewCache.imageView.setImageResource(R.drawable.ic_high_prior);

        } else if (priority.equals("L")) {
            viewCache.imageView.setImageResource(R.drawable.ic_low_prior);

        } else if (priority.equals("M")) {
            viewCache.imageView.setImageResource(R.drawable.ic_med_prior);
        }


        // Both dates must be dd-MM-yyyy. A parse failure jumps to the catch, which blanks the date
        // line and hides the category.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            String strStartDate = ((Profile) items.get(position)).getEmail();
            startDate = sdf.parse(strStartDate);
            System.out.println(startDate);
            System.out.println(sdf.format(startDate));
            String startMonth = (String) DateFormat.format("MMM", startDate);
            String strEndDate = ((Profile) items.get(position)).getWebsite();
            endDate = sdf.parse(strEndDate);
            System.out.println(endDate);
            System.out.println(sdf.format(endDate));
            String endMonth = (String) DateFormat.format("MMM", endDate);
            // A start on or after the end shows a single date: start 05-03-2017 gives "Mar 05" in
            // an English locale. Start 05-03-2017 with end 07-04-2017 gives "Mar 05 - Apr 07". The
            // day is cut from the raw string, so its zero padding is kept.
            if (startDate.compareTo(endDate) >= 0) {
                viewCache.countView.setText(startMonth + " " + strStartDate.split("-")[0]);
            } else {
                viewCache.countView.setText(startMonth + " " + strStartDate.split("-")[0] + " - " + endMonth + " " + strEndDate.split("-")[0]);
            }

            String strCategoryName = EventQueries.getCategoryName(((Profile) items.get(position)).getName(), activity);

            // A null category hides the category line. Otherwise the line shows the category name
            // in the colour stored for that category.
            if (strCategoryName != null) {
                viewCache.dateView.setText(((Profile) items.get(position)).getZip());
                viewCache.dateView.setVisibility(View.VISIBLE);
                CategoryDao categoryDao = new CategoryDao();
                viewCache.dateView.setTextColor(categoryDao.getCategoryColor(activity, strCategoryName));
                viewCache.dateView.setText(strCategoryName);
            } else {
                viewCache.dateView.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            viewCache.countView.setText("");
            viewCache.dateView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Matches case-insensitively, in the default locale, against the title, the description, the
     * start and end in the same "Mar 05" shape the rows show, and the category name. An empty
     * query restores every item from al.
     */
    public final void filter(String charText) {
        String charText1 = charText.toLowerCase(Locale.getDefault());
        // Clearing first means items ends up holding only the matches, in their order in al.
        items.clear();
        if (charText1.length() == 0) {
            items.addAll(al);
        } else {
            String strCategoryName = "";
            for (Profile profile : (ArrayList<Profile>) al) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // A null field keeps the value from an earlier profile, because event,
                    // titletext, endate and stdate are fields, not locals.
                    if (profile.getZip() != null) {
                        event = profile.getZip();
                    }

                    if (profile.getPhone() != null) {
                        titletext = profile.getPhone();
                    }

                    if (profile.getWebsite() != null) {
                        endate = profile.getWebsite();
                    }

                    if (profile.getEmail() != null) {
                        stdate = profile.getEmail();
                    }

                    strCategoryName = EventQueries.getCategoryName(profile.getName(), activity);
                    System.out.println(endDate);
                    // Both dates are reset before parsing, so a failed parse leaves null and gives
                    // an empty month rather than a stale one. If the start fails to parse, the end
                    // is not parsed and stays null.
                    startDate = null;
                    endDate = null;
                    startDate = sdf.parse(stdate);
                    endDate = sdf.parse(endate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String sdate = startDate != null ? (String) DateFormat.format("MMM", startDate) : "";
                String eDate = endDate != null ? (String) DateFormat.format("MMM", endDate) : "";
                String str1 = sdate + " " + stdate.split("-")[0];
                String str2 = eDate + " " + endate.split("-")[0];

                // Matching is skipped while event or titletext is still null, which only happens
                // until some profile has supplied them.
                if (event != null && titletext != null) {
                    if (event.toLowerCase(Locale.getDefault()).contains(charText1)
                            || titletext.toLowerCase(Locale.getDefault()).contains(charText1)
                            || str1.toLowerCase(Locale.getDefault()).contains(charText1)
                            || str2.toLowerCase(Locale.getDefault()).contains(charText1)
                            || (strCategoryName != null
                                && strCategoryName.toLowerCase(Locale.getDefault()).contains(charText1))) {

                        items.add(profile);
                    }
                }
            }
        }
        // Notifying after the rebuild makes the list call getCount and getView again with the new
        // contents.
        notifyDataSetChanged();
    }

}
