/*
 * Looks up calendar dates stored in a per-year SQLite database and returns them as lists of string
 * maps for display. Each public method puts a NamedDatabaseHelper named after the year into the
 * shared database field (the first three only when the year is above 2012), then runs one query
 * that yields DATE_ID strings in yyyy-MM-dd form. Each date becomes an engdate entry plus a
 * maldate label built from the two name tables below. findDatesByWeekday hands its rows to
 * filterByWeekday to keep a single weekday. Each public method closes the helper before a normal
 * return and returns null when its query finds no rows.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.DateQuery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public final class CalendarRepository {

	/**
	 * Seven labels indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0 and Saturday
	 * (7) to index 6.
	 */
	private static String[] weekdayNames = { "\u00be\u00de-\u00cfV", "\u00c4\u00df-CZ",
			"\u00e6\u00ba\u00de-\u0152-", "\u00cc\u00e1-\u00c7X",
			"\u00d5c\u00de-\u00dd\u00a2", "\u00e6\u00d5-U\u00df-", "\u00d6-\u00c8\u00df-" };

	/**
	 * Twelve labels indexed directly by Calendar.MONTH, which runs from 0 for January to 11 for
	 * December.
	 */
	private static String[] monthNames = { "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df",
			"\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df", "\u00ce\u00deV-\u201a\u00ed",
			"\u00af-d\u00c9\u00dfW-", "\u00e7\u00ce-\u00cf\u00ed-", "\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
			"\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-", "\u00c8-\u00d5-\u00a2-\u00ccV-",
			"\u00c1\u00df-\u00d8\u00a2-\u00ccV" };

	/**
	 * Shared by all methods: searchSpecialDays always replaces it, while the three date searches
	 * replace it only when the year is above 2012 and otherwise reuse whatever helper it already
	 * holds.
	 */
	private NamedDatabaseHelper database;

	/**
	 * Returns one map per date in q.year whose NAAL_TABLE row has NAAL_ID equal to q.day, limited
	 * to MAL_MONTH q.month unless q.month is 0. Returns null when nothing matches.
	 */
	public final ArrayList findNaalDates(Context context, DateQuery q) {
		DateFormat formatter = null;
		Cursor cr = null;
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();

		if (q.year > 2012) {
			database = new NamedDatabaseHelper(context, q.year + ".db");
		}

		int month = q.month;
		int naalDay = q.day;
		String query = "SELECT DATE_ID" + " FROM NAAL_TABLE WHERE DATE_ID IN "
				+ "(SELECT DATE_ID" + " FROM DATE_TABLE" + " WHERE MAL_MONTH='"
				+ month + "' " + " AND  ENG_YEAR='" + q.year + "') AND NAAL_ID='"
				+ naalDay + "';";

		// Month 0 drops the MAL_MONTH condition, so the whole year is searched.
		if (q.month == 0) {
			query = "SELECT DATE_ID" + " FROM NAAL_TABLE WHERE DATE_ID IN "
					+ "(SELECT DATE_ID" + " FROM DATE_TABLE" + " WHERE ENG_YEAR='"
					+ q.year + "') AND NAAL_ID='" + naalDay + "';";
		}

		SQLiteDatabase sqldb = database.getReadableDatabase();
		cr = sqldb.rawQuery(query, null);
		System.out.println("crdata" + cr.getCount());
		// The cursor is moved to the first row because the do-while body reads a row once before
		// moveToNext is ever tried.
		cr.moveToFirst();
		if (cr.getCount() > 0) {
			try {
				formatter = new SimpleDateFormat("yyyy-MM-dd");

				do {
					HashMap<String, String> result = new HashMap<String, String>();
					String dateid = cr.getString(cr.getColumnIndex("DATE_ID"));

					TimeZone tz = TimeZone.getDefault();
					Calendar cal = Calendar.getInstance(tz);
					// DATE_ID must be yyyy-MM-dd; a value that fails to parse jumps to the catch,
					// and the list keeps only the rows added before it.
					Date dd = formatter.parse(dateid);
					cal.setTime(dd);
					result.put("engdate", dateid);
					// Example: 2014-01-15 gives DATE 15, MONTH 0 and DAY_OF_WEEK 4 (a Wednesday),
					// so the label is 15, monthNames[0], 2014, the ê separator and
					// weekdayNames[3].
					result.put("maldate", cal.get(Calendar.DATE) + " "
							+ CalendarRepository.monthNames[cal.get(Calendar.MONTH)]
									+ " " + cal.get(Calendar.YEAR) + " ê "
									+ CalendarRepository.weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);

					results.add(result);

				} while (cr.moveToNext());
				cr.close();
			} catch (Exception e) {
				cr.close();
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
				if (cr != null) {
					cr.close();
				}
			}
		} else {
			cr.close();
			if (database != null) {
				database.close();
			}
			// An empty result is reported as null rather than as an empty list, so callers must
			// check for null.
			results = null;
		}
		return results;
	}

	/**
	 * Same flow as findNaalDates, but it matches THIDHI_ID in THIDHI_TABLE against q.day; month 0
	 * again means the whole year.
	 */
	public final ArrayList findThidhiDates(Context context, DateQuery q) {
		DateFormat formatter = null;
		Cursor cr = null;
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();

		if (q.year > 2012) {
			database = new NamedDatabaseHelper(context, q.year + ".db");
		}

		int month = q.month;
		int naalDay = q.day;
		String query = "SELECT DATE_ID"
				+ " FROM THIDHI_TABLE WHERE DATE_ID IN " + "(SELECT DATE_ID"
				+ " FROM DATE_TABLE" + " WHERE MAL_MONTH='" + month + "' "
				+ " AND  ENG_YEAR='" + q.year + "') AND THIDHI_ID='"
				+ naalDay + "';";

		if (month == 0) {
			query = "SELECT DATE_ID"
					+ " FROM THIDHI_TABLE WHERE DATE_ID IN "
					+ "(SELECT DATE_ID" + " FROM DATE_TABLE"
					+ " WHERE ENG_YEAR='" + q.year + "') AND THIDHI_ID='"
					+ naalDay + "';";
		}

		SQLiteDatabase sqldb = database.getReadableDatabase();
		cr = sqldb.rawQuery(query, null);

		cr.moveToFirst();
		if (cr.getCount() > 0) {
			try {
				formatter = new SimpleDateFormat("yyyy-MM-dd");

				do {
					HashMap<String, String> result = new HashMap<String, String>();
					String dateid = cr.getString(cr.getColumnIndex("DATE_ID"));

					TimeZone tz = TimeZone.getDefault();
					Calendar cal = Calendar.getInstance(tz);
					Date dd = formatter.parse(dateid);
					cal.setTime(dd);
					result.put("engdate", dateid);
					result.put("maldate", cal.get(Calendar.DATE) + " "
							+ CalendarRepository.monthNames[cal.get(Calendar.MONTH)]
									+ " " + cal.get(Calendar.YEAR) + " ê "
									+ CalendarRepository.weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);

					results.add(result);

				} while (cr.moveToNext());
				cr.close();
			} catch (Exception e) {
				cr.close();
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
				if (cr != null) {
					cr.close();
				}
			}
		} else {
			cr.close();
			if (database != null) {
				database.close();
			}
			results = null;
		}
		return results;
	}

	/**
	 * Collects every DATE_ID of the chosen month, or all of DATE_TABLE when q.month is 0, and
	 * keeps those falling on weekday q.day, where 1 is Sunday and 7 is Saturday. q.mode picks
	 * whether month is matched against MAL_MONTH (0) or ENG_MONTH (1). The year is not in the SQL;
	 * it only selects the database file. Returns null when the query yields no rows, but an empty
	 * list when rows exist and none fall on that weekday.
	 */
	public final ArrayList findDatesByWeekday(Context context, DateQuery q)
			throws ParseException {
		Cursor cr = null;
		ArrayList<String> eng_results = new ArrayList<String>();
		ArrayList<HashMap<String, String>> results = null;

		if (q.year > 2012) {
			database = new NamedDatabaseHelper(context, q.year + ".db");
		}

		int month = q.month;
		int day = q.day;
		int flag = q.mode;
		String query = null;

		// A failure while opening the database or running the query is printed and leaves cr null,
		// which the check below handles like an empty result.
		try {
			if (flag == 0) {
				query = "SELECT DATE_ID,ENG_MONTH"
						+ " FROM DATE_TABLE where MAL_MONTH='" + month + "';";
				if (month == 0) {
					query = "SELECT DATE_ID,ENG_MONTH FROM DATE_TABLE;";
				}
			}

			if (flag == 1) {
				query = "SELECT DATE_ID,ENG_MONTH"
						+ " FROM DATE_TABLE where ENG_MONTH='" + month + "';";
				if (month == 0) {
					query = "SELECT DATE_ID,ENG_MONTH FROM DATE_TABLE;";
				}
			}

			SQLiteDatabase db = database.getReadableDatabase();
			cr = db.rawQuery(query, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cr != null && cr.getCount() > 0) {
			// A fresh cursor sits before the first row, so moveToNext alone visits every row; only
			// column 0, DATE_ID, is kept.
			while (cr.moveToNext()) {
				eng_results.add(cr.getString(0));
			}
			cr.close();
			if (database != null) {
				database.close();
			}
			if (cr != null) {
				cr.close();
			}
			// A ParseException from a malformed DATE_ID propagates out of this method to the
			// caller.
			results = CalendarRepository.filterByWeekday(eng_results, day);
		} else {
			if (cr != null) {
				cr.close();
			}
			if (database != null) {
				database.close();
			}
		}

		return results;
	}

	/**
	 * Parses each yyyy-MM-dd string in the default time zone and keeps it only when
	 * Calendar.DAY_OF_WEEK equals day. For example, day 4 keeps 2014-01-15, a Wednesday. The first
	 * unparsable entry throws ParseException and no list is returned.
	 */
	private static ArrayList filterByWeekday(ArrayList eng_results,
			int day) throws ParseException {
		ArrayList<HashMap<String, String>> mal_results = new ArrayList<HashMap<String, String>>();
		DateFormat d = new SimpleDateFormat("yyyy-MM-dd");

		for (Object i : eng_results) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(d.parse((String) i));

			if (day == cal.get(Calendar.DAY_OF_WEEK)) {
				HashMap<String, String> mal_result = new HashMap<String, String>();

				// Re-formatting the parsed date gives back the same yyyy-MM-dd text, e.g.
				// 2014-01-15.
				mal_result.put("engdate", d.format(cal.getTime()));
				mal_result.put("maldate", cal.get(Calendar.DATE) + " "
						+ CalendarRepository.monthNames[cal.get(Calendar.MONTH)] + " "
						+ cal.get(Calendar.YEAR) + " ê "
						+ CalendarRepository.weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);

				mal_results.add(mal_result);
			}
		}
		return mal_results;
	}

	/**
	 * Searches SPECIAL_HEAD_TABLE in the given year's database for non-empty SPECIAL_HEAD_ENG
	 * values that contain words. Returns maps keyed special_head, special_date and maldate, or
	 * null when none match.
	 */
	public final ArrayList searchSpecialDays(Context context,
			String year, String words) {
		Cursor cr = null;
		ArrayList<HashMap<String, String>> special_results = null;

		database = new NamedDatabaseHelper(context, year + ".db");

		// words is bound to both placeholders. The LIKE '%' || ? || '%' filter keeps any heading
		// that contains it, and the ORDER BY puts headings that start with it (CASE 0) ahead of
		// the rest (CASE 1). For words "day", "Day of rest" sorts before "New day", since SQLite
		// LIKE ignores ASCII case.
		String query = "SELECT SPECIAL_HEAD_ENG,DATE_ID FROM SPECIAL_HEAD_TABLE WHERE "
				+ "SPECIAL_HEAD_ENG !='' AND SPECIAL_HEAD_ENG LIKE '%' || ? || '%'"
				+ " ORDER BY CASE WHEN SPECIAL_HEAD_ENG LIKE ? || '%'"
				+ " THEN 0 ELSE 1 END;";

		SQLiteDatabase db = database.getReadableDatabase();
		// String.valueOf turns a null words into the text null, which is then searched for.
		cr = db.rawQuery(query, new String[] { String.valueOf(words), String.valueOf(words) });
		System.out.println("crdata" + cr.getCount());

		special_results = new ArrayList<HashMap<String, String>>();

		cr.moveToFirst();
		if (cr.getCount() > 0) {
			DateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
			do {
				HashMap<String, String> special_result = new HashMap<String, String>();
				special_result.put("special_head", cr.getString(0));
				special_result.put("special_date", cr.getString(1));

				TimeZone tz = TimeZone.getDefault();
				Calendar cal = Calendar.getInstance(tz);
				// If the date fails to parse, cal keeps the current time, so maldate then shows
				// today's date.
				try {
					Date dd = dt.parse(cr.getString(1));
					cal.setTime(dd);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				special_result.put("maldate", cal.get(Calendar.DATE) + " "
						+ CalendarRepository.monthNames[cal.get(Calendar.MONTH)] + " "
						+ cal.get(Calendar.YEAR) + " ê "
						+ CalendarRepository.weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);

				special_results.add(special_result);
			} while (cr.moveToNext());
			cr.close();

			if (database != null) {
				database.close();
			}

			// Closes the SQLiteDatabase obtained above as well as the helper.
			if (db != null) {
				db.close();
			}
		} else {
			cr.close();
			if (database != null) {
				database.close();
			}

			if (db != null) {
				db.close();
			}
			special_results = null;
		}

		return special_results;
	}

}
