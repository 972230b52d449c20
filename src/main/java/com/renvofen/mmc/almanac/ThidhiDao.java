/*
 * Looks up whether a thidhi with id 15 or 16 falls on one day, reading from a per-year SQLite file
 * named after the year part of the day's text. Each row of the left join becomes a Bookmark titled
 * with the matching thidhi id, or with a single space when the date exists without such a thidhi.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.Note;

import java.util.ArrayList;

/**
 * The Class ThidhiDao.
 */
public final class ThidhiDao {

	/**
	 * Gets the thidhis.
	 * 
	 * @param acVar
	 *            the context
	 * @param dayDate
	 *            the day date
	 * @return the thidhis, or null if the date has no rows
	 */
	public static ArrayList getThidhis(Context acVar, Note dayDate) {
		Cursor crdata = null;
		ArrayList bookmark = null;
		System.out.println("Day date passed   :" + dayDate);
		String passdate = dayDate.text;
		System.out.println("tpassdate" + passdate);
		// The year is the part before the first dash, so text starting 2015- opens 2015.db; text
		// with no dash uses the whole string.
		String[] step1 = passdate.split("-");
		String year = step1[0];
		String yearWithExt = year + ".db";

		NamedDatabaseHelper dbHelper = new NamedDatabaseHelper(acVar, yearWithExt);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The left join keeps the date_table row even without a match, so a known date yields at
		// least one row and an unknown date yields none.
		String selectQuery = "select ifnull (dt2.thidhi_id,' ') from date_table dt1 left outer join THIDHI_TABLE dt2 on dt1.date_id = dt2.date_id and"
				+ " (dt2.THIDHI_ID='15' OR dt2.THIDHI_ID='16') where dt1.date_id='"
				+ passdate + "';";

		crdata = db.rawQuery(selectQuery, null);
		System.out.println("select ifnull (dt2.thidhi_id,' ') from date_table dt1 left outer join THIDHI_TABLE dt2 on dt1.date_id = dt2.date_id and\n"
				+ " (dt2.THIDHI_ID='15' OR dt2.THIDHI_ID='16') where dt1.date_id='"
				+ passdate + "';");

		System.out.println("crdata" + crdata.getCount());
		Log.e("============---------------passdate", "-------------" + passdate);
		db.close();
		crdata.moveToFirst();
		if (crdata.getCount() > 0) {
			String thidhi_name = "";
			bookmark = new ArrayList<Bookmark>();
			try {
				do {
					Bookmark book = new Bookmark();
					thidhi_name = crdata.getString(0);

					System.out.println("====-------------thidhi_name"
							+ thidhi_name);
					Log.e("=====-------------thidhi_name" + thidhi_name,
							"=0----------------" + thidhi_name);

					book.setTitle(thidhi_name);
					bookmark.add(book);
				} while (crdata.moveToNext());
				crdata.close();
			} catch (Exception e) {
				// An error while reading still returns the list, holding the bookmarks built
				// before the failure.
				crdata.close();
				e.printStackTrace();
			}finally {
                dbHelper.close();
                if (db != null) {
                    db.close();
                }

                if (crdata != null) {
                    crdata.close();
                }
            }
			
		}
		else{
			crdata.close();
		}
		
		return bookmark;

	}

	
}
