/*
 * Reads one month of UDHAYAASTHAMAYANGAL_TABLE from a year-named database and turns each row into
 * a Schedule holding the date and three pairs of time columns. The cursor, database and helper are
 * closed on both the found and the not-found paths.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Schedule;

import java.util.ArrayList;

public final class UdhayasthamayamQuery {
	
	/**
	 * Reads a month's UDHAYAASTHAMAYANGAL_TABLE rows from "<year>.db". month must be two-digit
	 * text such as "09" to equal strftime('%m'). Returns an empty list when nothing matches and
	 * null when reading fails.
	 */
	public static ArrayList getUdhayasthamayam(Context context,String month,String year){
		// This list is what an empty month returns; the matching branch replaces it with a new one
		// before filling it.
		ArrayList lstUdhasthamayam=new ArrayList();
	
		System.out.println("Udayasthamayam: Year : "+year);
		System.out.println("month:"+month);
		
		System.out.println("Trial Udayasthamayam: Year : "+year);
		System.out.println("month:"+month);
		NamedDatabaseHelper dbHelp = new NamedDatabaseHelper(context, year+".db");
		SQLiteDatabase db = dbHelp.getReadableDatabase();
		Cursor cr_udhasthamayam = db.rawQuery("SELECT DATE_ID,THIRU_UDHAYAM,THIRU_ASTHAMAYAM,KOCHI_UDHAYAM,KOCHI_ASTHAMAYAM," +
                      "KOZHI_UDHAYAM,KOZHI_ASTHAMAYAM FROM UDHAYAASTHAMAYANGAL_TABLE WHERE strftime('%m',DATE_ID) = ?;", new String[]{String.valueOf(month)});
		
		if (cr_udhasthamayam.moveToFirst()) {
			try {
				lstUdhasthamayam = new ArrayList();
                do {
                    Schedule schedule = new Schedule();
                    // Columns map by position: DATE_ID to setStatus, the THIRU pair to
                    // setStartDate and setEndDate, the KOCHI pair to setLocation and setOrganizer,
                    // and the KOZHI pair to setAttendees and setAgenda.
                    schedule.setStatus(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("DATE_ID")));
                    schedule.setStartDate(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("THIRU_UDHAYAM")));
                    schedule.setEndDate(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("THIRU_ASTHAMAYAM")));
                    schedule.setLocation(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("KOCHI_UDHAYAM")));
                    schedule.setOrganizer(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("KOCHI_ASTHAMAYAM")));
                    schedule.setAttendees(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("KOZHI_UDHAYAM")));
                    schedule.setAgenda(cr_udhasthamayam.getString(cr_udhasthamayam.getColumnIndex("KOZHI_ASTHAMAYAM")));
                    lstUdhasthamayam.add(schedule);

                } while (cr_udhasthamayam.moveToNext());
				cr_udhasthamayam.close();							
				
			} catch (Exception e) {
				e.printStackTrace();
				// Dropping the partial list on failure makes the method return null rather than
				// some of the rows.
				lstUdhasthamayam=null;

			} finally {
				dbHelp.close();
				if (db != null) {
					db.close();
				}
				if (cr_udhasthamayam != null) {
					cr_udhasthamayam.close();
				}

			}

		} else {
			// With no rows, resources are closed here, because the finally block belongs only to
			// the branch above.
			cr_udhasthamayam.close();
			db.close();
			dbHelp.close();
		}
		
		return lstUdhasthamayam;
		
	}

}
