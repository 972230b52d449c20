/*
 * Reads one day's almanac data from a per-year SQLite file. The file name is the text before the
 * first hyphen of the Note's text plus ".db", so a date string beginning 2017- opens 2017.db. Each
 * method opens its own helper and runs one query keyed by that date string, except the Raahu and
 * Guli lookup, which is keyed by month and weekday. The result comes back either as a live cursor
 * or copied into a list, map or array. Every method returns null when its query finds no rows. The
 * Vishesham lookup first reads its table name from app preferences into a shared static field.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.NameValue;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.settings.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class DateQueries {
	/**
	 * Starting table for Vishesham lookups; queryVisheshamArray overwrites it from preferences on
	 * each call, and the last value read stays in place for the whole class.
	 */
	private static String visheshamTable = "VISHESHADIVASANGAL_TRAVANCORE_TABLE";

	/**
	 * Returns the DATE_TABLE row for the date, joined with four month masters so each calendar's
	 * month number comes back as a name under the MAL_, SHAKA_, HIJRA_ and ENG_MONTH_NAME aliases;
	 * because the joins are inner, a month id missing from any master yields no row at all.
	 */
	public static Cursor queryDateInfo(Context context, Note note) {
		System.out.println("Day date passed   :" + note);

		Log.e("Tag ", "daydata " + note);
		String currentDate = note.text;
		Log.e("Tag ", "passdate " + currentDate);
		// The year is everything before the first hyphen, so the date text must start with the
		// year; text with no hyphen is used whole as the file name stem.
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		String query = "SELECT T0.ENG_DATE,T0.MAL_DATE,T0.SHAKA_DATE,T0.HIJRA_DATE,T0.SPECIAL_HEAD,T0.FONT_COLOR "
				+ ",T0.MAL_YEAR,T0.SHAKA_YEAR,T0.HIJRA_YEAR,T0.ENG_YEAR,"
				+ "T1.MONTH_NAME AS MAL_MONTH_NAME,T2.MONTH_NAME AS SHAKA_MONTH_NAME,T3.MONTH_NAME AS HIJRA_MONTH_NAME,T4.MONTH_NAME AS ENG_MONTH_NAME"
				+ " FROM  DATE_TABLE "
				+ " T0 "
				+ "INNER JOIN MAL_MONTH_MASTER T1 "
				+ " ON T1.ID=T0.MAL_MONTH "
				+ " INNER JOIN SHAKA_MONTH_MASTER "
				+ " T2 "
				+ " ON T2.ID=T0.SHAKA_MONTH" + " INNER JOIN HIJRA_MONTH_MASTER "
				+ " T3 " + " ON T3.ID=T0.HIJRA_MONTH"
				+ " INNER JOIN ENG_MONTH_MASTER " + " T4 "
				+ " ON T4.ID=T0.ENG_MONTH" + " WHERE T0.DATE_ID=?;";

		// The date is bound as a parameter and must equal DATE_ID exactly as stored, including
		// separators and zero padding.
		Cursor cr = db.rawQuery(query, new String[] { currentDate });

		System.out.println("crdata" + cr.getCount());

		db.close();

		myDbHelper.close();

		if (db != null) {
			db.close();
		}
		// An empty cursor is closed and replaced by null, so callers test the result for null
		// instead of counting rows.
		if (cr.getCount() > 0) {

		} else {
			cr.close();
			cr = null;
		}

		return cr;
	}

	/**
	 * Builds one NameValue per NAAL_TABLE row for the date, holding the naal name as the name and
	 * its naazhika as the value.
	 */
	public static ArrayList queryNaalList(Context context, Note note) {
		ArrayList listName = null;
		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		System.out.println("npassdate" + currentDate);
		String tempCurrentdate = currentDate;
		String query = "SELECT NAAL_NAME,NAAZHIKA AS NAAL_NAAZHIKA"
				+ " FROM NAAL_TABLE "
				+ "INNER JOIN NAAL_MASTER ON NAAL_MASTER.ID=NAAL_TABLE.NAAL_ID"
				+ " WHERE DATE_ID=? ;";
		Cursor cr = db.rawQuery(query, new String[] { tempCurrentdate });
		// Prints the query with the date inlined for logging only; the executed query binds it as
		// a parameter.
		System.out.println("SELECT NAAL_NAME,NAAZHIKA AS NAAL_NAAZHIKA"
				+ " FROM NAAL_TABLE "
				+ "INNER JOIN NAAL_MASTER ON NAAL_MASTER.ID=NAAL_TABLE.NAAL_ID"
				+ " WHERE DATE_ID='" + tempCurrentdate + "' ;");

		System.out.println("crdata" + cr.getCount());

		db.close();

		// moveToFirst comes before the count test; on an empty cursor it simply returns false and
		// the else branch closes the cursor.
		cr.moveToFirst();
		if (cr.getCount() > 0) {
			listName = new ArrayList();

			try {

				// The do-while reads the row already positioned by moveToFirst, then advances
				// until moveToNext reports no more rows.
				do {

					NameValue mNameValue = new NameValue();
					String naalname = cr.getString(cr
							.getColumnIndex("NAAL_NAME"));
					String naalnaazhika = cr.getString(cr
							.getColumnIndex("NAAL_NAAZHIKA"));
					System.out.println("naal_name" + naalname);
					mNameValue.setName(naalname);
					mNameValue.setValue(naalnaazhika);
					listName.add(mNameValue);

				} while (cr.moveToNext());
				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				// Runs whether or not the read loop threw, so the helper is closed on both paths;
				// after an exception the list still holds the rows read before it.
				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {
			cr.close();
		}

		return listName;
	}

	/**
	 * Same flow as queryNaalList but over THIDHI_TABLE, with each row stored in a Bookmark object.
	 */
	public static ArrayList queryThidhiList(Context context, Note note) {
		ArrayList listName = null;
		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		String query = "SELECT THIDHI_NAME,NAAZHIKA AS THIDHI_NAAZHIKA"
				+ " FROM THIDHI_TABLE "
				+ "INNER JOIN THIDHI_MASTER ON THIDHI_MASTER.ID=THIDHI_TABLE.THIDHI_ID"
				+ " WHERE DATE_ID=?;";
		Cursor cr = db.rawQuery(query, new String[] { currentDate });
		System.out.println("SELECT THIDHI_NAME,NAAZHIKA AS THIDHI_NAAZHIKA"
				+ " FROM THIDHI_TABLE "
				+ "INNER JOIN THIDHI_MASTER ON THIDHI_MASTER.ID=THIDHI_TABLE.THIDHI_ID"
				+ " WHERE DATE_ID='" + currentDate + "';");

		System.out.println("crdata" + cr.getCount());

		db.close();

		cr.moveToFirst();
		if (cr.getCount() > 0) {
			listName = new ArrayList();

			try {

				do {

					Bookmark mBookmark = new Bookmark();
					String thidhiname = cr.getString(cr
							.getColumnIndex("THIDHI_NAME"));
					String thidhinaazhika = cr.getString(cr
							.getColumnIndex("THIDHI_NAAZHIKA"));
					System.out.println("thidhi_name" + thidhiname);
					// The thidhi name goes into the url field and its naazhika into the summary
					// field, so readers of this list must take them from those getters.
					mBookmark.setUrl(thidhiname);
					mBookmark.setSummary(thidhinaazhika);

					listName.add(mBookmark);

				} while (cr.moveToNext());
				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {
			cr.close();
		}

		return listName;
	}

	/**
	 * Looks up Raahu and Guli periods by English month and weekday instead of by DATE_ID,
	 * returning "from - to" strings under the keys RAAHU_TIME and GULI_TIME.
	 */
	public static HashMap queryKaalamMap(Context context, Note note) {
		HashMap kaalamMap = null;
		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		Date date = null;
		try {
			// Text that does not parse as yyyy-MM-dd leaves date null, and cal.setTime below then
			// throws NullPointerException.
			date = df.parse(currentDate);
		} catch (ParseException e) {

			System.out.println("ParseException");
			e.printStackTrace();
		}
		cal.setTime(date);

		// Calendar.MONTH is zero-based, hence the +1; DAY_OF_WEEK runs from 1 for Sunday to 7 for
		// Saturday, so a Tuesday in March gives month 3 and weekday 3.
		int currMonth = cal.get(Calendar.MONTH) + 1;
		int currDate = cal.get(Calendar.DAY_OF_WEEK);

		String query = "SELECT RAAHU_FROM,RAAHU_TO,GULI_FROM,GULI_TO"
				+ " FROM KAALAM_TABLE WHERE ENG_MONTH_ID='" + currMonth
				+ "' AND " + "WEEK_NAME_ID='" + currDate + "';";

		Cursor cr = db.rawQuery(query, null);

		System.out.println("crdata" + cr.getCount());

		db.close();

		cr.moveToFirst();
		if (cr.getCount() > 0) {
			kaalamMap = new HashMap();

			try {

				// Each matching row overwrites both map entries, so with several rows only the
				// last row's periods are returned.
				do {
					String raahuFrom = cr.getString(cr
							.getColumnIndex("RAAHU_FROM"));
					String raahuTo = cr.getString(cr
							.getColumnIndex("RAAHU_TO"));

					String raahutime = raahuFrom + " - " + raahuTo;
					String guliFrom = cr.getString(cr
							.getColumnIndex("GULI_FROM"));
					String guliTo = cr.getString(cr.getColumnIndex("GULI_TO"));

					String gulitime = guliFrom + " - " + guliTo;

					kaalamMap.put("RAAHU_TIME", raahutime);

					kaalamMap.put("GULI_TIME", gulitime);

				} while (cr.moveToNext());
				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {

			cr.close();
		}

		return kaalamMap;
	}

	/**
	 * Returns the muhoortham type name with from and to times for the date, joining the type
	 * master on TYPE_ID; an empty result becomes null as in queryDateInfo.
	 */
	public static Cursor queryMuhoorthangal(Context context, Note note) {
		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		String query = "SELECT TYPE_NAME,FROM_TIME,TO_TIME"
				+ " FROM MUHOORTHANGAL_TABLE "
				+ "INNER JOIN MUHOORTHANGAL_TYPE_MASTER ON MUHOORTHANGAL_TYPE_MASTER.TYPE_ID=MUHOORTHANGAL_TABLE.TYPE_ID"
				+ " WHERE DATE_ID=?;";

		Cursor cr = db.rawQuery(query, new String[] { currentDate });

		System.out.println("crdata" + cr.getCount());

		db.close();

		myDbHelper.close();

		if (db != null) {
			db.close();
		}
		if (cr.getCount() > 0) {

		} else {
			cr.close();
			cr = null;
		}

		return cr;
	}

	/**
	 * Collects every VISHESHAM value for the date into an array with one slot per row, taking the
	 * table from preferences.
	 */
	public static String[] queryVisheshamArray(Context context, Note note) {
		String[] visheshamArray = null;

		AppPreferences appPrefs = new AppPreferences(context);
		// The table name is concatenated into the SQL below because identifiers cannot be bound as
		// parameters.
		visheshamTable = appPrefs.getCalendarTable();

		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		String query = "SELECT VISHESHAM"

		+ " FROM "
				+ visheshamTable
				+ " WHERE DATE_ID=?;";

		Cursor cr = db.rawQuery(query, new String[] { currentDate });

		System.out.println("SELECT VISHESHAM"

		+ " FROM "
				+ visheshamTable
				+ " WHERE DATE_ID='" + currentDate + "';");

		System.out.println("crdata" + cr.getCount());

		db.close();
		cr.moveToFirst();
		if (cr.getCount() > 0) {
			// Sized from getCount, so count stays within bounds as the loop visits each row once.
			visheshamArray = new String[cr.getCount()];
			int count = 0;
			try {

				do {

					String visheshamWord = cr.getString(cr
							.getColumnIndex("VISHESHAM"));

					System.out.println("vishesham" + visheshamWord);

					visheshamArray[count] = visheshamWord;
					count++;
				} while (cr.moveToNext());
				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {
			cr.close();
		}

		return visheshamArray;
	}

	/**
	 * Reads only the first matching row and copies six columns, udhayam and asthamayam for the
	 * THIRU, KOCHI and KOZHI prefixes, into lower-case keys.
	 */
	public static HashMap queryUdhayaasthamayangal(Context context, Note note) {

		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		String query = "SELECT *"

		+ " FROM UDHAYAASTHAMAYANGAL_TABLE WHERE DATE_ID=?;";

		Cursor cr = db.rawQuery(query, new String[] { currentDate });

		System.out
				.println("SELECT *"

				+ " FROM UDHAYAASTHAMAYANGAL_TABLE WHERE DATE_ID='"
						+ currentDate + "';");

		System.out.println("crdata" + cr.getCount());

		db.close();

		// Created before the row check; the else branch replaces it with null when nothing
		// matched.
		HashMap udhayaasthamayangalMap = new HashMap();

		cr.moveToFirst();
		if (cr.getCount() > 0) {

			try {

				// With SELECT * each column is found by name; if one is absent, getColumnIndex
				// gives -1 and getString throws before any put, so the catch path returns an
				// empty, non-null map.
				String thiru_udhayam = cr.getString(cr
						.getColumnIndex("THIRU_UDHAYAM"));

				String kochi_udhayam = cr.getString(cr
						.getColumnIndex("KOCHI_UDHAYAM"));

				String kozhi_udhayam = cr.getString(cr
						.getColumnIndex("KOZHI_UDHAYAM"));

				String thiru_asthahayam = cr.getString(cr
						.getColumnIndex("THIRU_ASTHAMAYAM"));

				String kochi_asthahayam = cr.getString(cr
						.getColumnIndex("KOCHI_ASTHAMAYAM"));

				String kozhi_asthahayam = cr.getString(cr
						.getColumnIndex("KOZHI_ASTHAMAYAM"));

				udhayaasthamayangalMap.put("thiru_udhayam", thiru_udhayam);

				udhayaasthamayangalMap.put("kochi_udhayam", kochi_udhayam);
				udhayaasthamayangalMap.put("kozhi_udhayam", kozhi_udhayam);

				// The keys spell asthahayam while the columns spell ASTHAMAYAM, so callers must
				// use the key spelling.
				udhayaasthamayangalMap.put("thiru_asthahayam", thiru_asthahayam);
				udhayaasthamayangalMap.put("kochi_asthahayam", kochi_asthahayam);
				udhayaasthamayangalMap.put("kozhi_asthahayam", kozhi_asthahayam);

				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {
			cr.close();
			udhayaasthamayangalMap = null;
		}

		return udhayaasthamayangalMap;
	}

	/**
	 * Same single-row pattern as queryUdhayaasthamayangal, copying six columns into keys that are
	 * their lower-case names.
	 */
	public static HashMap queryNamaskaraSamayam(Context context, Note note) {

		System.out.println("Day date passed   :" + note);

		String currentDate = note.text;
		System.out.println("tpassdate" + currentDate);
		String year = (currentDate.split("-"))[0];
		String databaseName = year + ".db";
		NamedDatabaseHelper myDbHelper = new NamedDatabaseHelper(context,
				databaseName);

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		String query = "SELECT *"

		+ " FROM NAMASKARASAMAYAM_TABLE WHERE DATE_ID=?;";

		Cursor cr = db.rawQuery(query, new String[] { currentDate });

		System.out
				.println("SELECT *"

				+ " FROM NAMASKARASAMAYAM_TABLE WHERE DATE_ID='" + currentDate
						+ "';");

		System.out.println("crdata" + cr.getCount());

		db.close();

		cr.moveToFirst();

		HashMap namaskaraMap = new HashMap();

		if (cr.getCount() > 0) {

			try {

				String suhar = cr.getString(cr.getColumnIndex("SUHAR"));

				String azhar = cr.getString(cr.getColumnIndex("AZHAR"));

				String magrib = cr.getString(cr.getColumnIndex("MAGRIB"));

				String ishag = cr.getString(cr.getColumnIndex("ISHAG"));

				String subhahi = cr.getString(cr.getColumnIndex("SUBHAHI"));

				String udhayam = cr.getString(cr.getColumnIndex("UDHAYAM"));

				namaskaraMap.put("suhar", suhar);

				namaskaraMap.put("azhar", azhar);
				namaskaraMap.put("magrib", magrib);

				namaskaraMap.put("ishag", ishag);
				namaskaraMap.put("subhahi", subhahi);
				namaskaraMap.put("udhayam", udhayam);

				cr.close();

			} catch (Exception e) {
				cr.close();
				e.printStackTrace();

			} finally {

				myDbHelper.close();

				if (db != null) {
					db.close();
				}
				if (cr != null) {
					cr.close();
				}

			}
		} else {
			cr.close();
			namaskaraMap = null;
		}

		return namaskaraMap;
	}
}
