/*
 * Builds a Banner for each DATE_TABLE date of one English month that has a non-empty SPECIAL_HEAD,
 * in DATE_ID order, from the database named after the given year. Each banner gets a display date
 * built from the fixed month and weekday tables, a title joined from the comma-separated headings,
 * the raw DATE_ID as caption, and a sticky flag marking where the month changes.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public final class SpecialDayQuery {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) takes entry 0.
	 */
	static String[] weekNames = { "\u00be\u00de-\u00cfV-",
			"\u00c4\u00df-CZ-",
			"\u00e6\u00ba\u00de-\u0152-",
			"\u00cc\u00e1-\u00c7X-", 
			"\u00d5c\u00de-\u00dd\u00a2-",
			"\u00e6\u00d5-U\u00df-",
			"\u00d6-\u00c8\u00df-" };

	/**
	 * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11.
	 */
	String[] monthNames = { "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df",
			"\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df",
			"\u00ce\u00deV-\u201a\u00ed",
			"\u00af-d\u00c9\u00dfW-",
			"\u00e7\u00ce-\u00cf\u00ed-", 
			"\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-",
			"\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
			"\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
			"\u00c8-\u00d5-\u00a2-\u00ccV-",
			"\u00c1\u00df-\u00d8\u00a2-\u00ccV" };
	
	public final ArrayList getSpecialDays(Context context,int month,String year) {
		String[] filterItems = new CalendarFilterPrefs().loadFilters(context);
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		ArrayList<Banner> banners = new ArrayList<Banner>();
		NamedDatabaseHelper dbhelper = new NamedDatabaseHelper(context, year+ ".db");
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String sql = "SELECT  DATE_ID, SPECIAL_HEAD FROM DATE_TABLE where SPECIAL_HEAD <>'' and ENG_MONTH='" + month + "' order by DATE_ID";
		System.out.println(sql);
		Cursor cursor = db.rawQuery(sql, null);
		int month1 = -1;
		if (cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				String date_id = cursor.getString(0);
				String special_head = cursor.getString(1);
				String[] special_head_arr = special_head.split(",");
				Banner banner = new Banner();
				try {
					// DATE_ID must be in yyyy-MM-dd form. If parsing fails, the calendar keeps its
					// previous date, or the current time on the first row.
					calendar.setTime(sdf.parse(date_id));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				banner.link = calendar.get(Calendar.DAY_OF_MONTH) + " "
						+ monthNames[calendar.get(Calendar.MONTH)] + " " + year
						+ " \u00ea " + weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];

				String title = "";

				for (int i = 0; i < special_head_arr.length; i++) {
					// Hyphens are removed and spaces trimmed before joining and comparing, so
					// "x-y" matches a filter "xy". Each heading equal to a loaded filter gets " 1"
					// appended.
					title += special_head_arr[i].replaceAll("-", "").trim();
					for (String filter : filterItems) {

						if (special_head_arr[i].replaceAll("-", "").trim().equals(filter.replaceAll("-", "").trim())) {
							title += " " + 1;

						}

					}

					if (i != special_head_arr.length - 1) {
						title += ", ";
					}

				}

				banner.title = title;

				banner.caption = date_id;

				// month1 starts at -1, so the first banner is always sticky and takes its month
				// index as priority. Later banners are sticky only when their month differs from
				// the previous banner's.
				if (month1 != calendar.get(Calendar.MONTH)) {
					banner.setSticky(true);
					banner.setPriority(calendar.get(Calendar.MONTH));
					month1 = calendar.get(Calendar.MONTH);
				} else {
					banner.setSticky(false);
				}

				banners.add(banner);

			}
		}
		cursor.close();
		db.close();
		return banners;
	}

}
