/*
 * Lists every MUHOORTHANGAL_TABLE entry of one month, joined with its type name, as Day objects
 * ordered by TYPE_ID, reading the database named after the given year. The helper, database and
 * cursor are closed in finally on every path.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Day;

import java.util.ArrayList;

public final class MuhoorthamQuery {
	
	public static ArrayList getMuhoorthangal(Context context,String month,String year){
		ArrayList lstMuhoorham;
		lstMuhoorham= new ArrayList();
		NamedDatabaseHelper dbHelp = new NamedDatabaseHelper(context, year+".db");
		SQLiteDatabase db = dbHelp.getReadableDatabase();
		Cursor crDivasham =null;
		String sql;
		
		try
		{
			// The inner join drops entries whose TYPE_ID has no row in MUHOORTHANGAL_TYPE_MASTER.
			// month must be two-digit text such as "03" to equal strftime('%m').
			sql = "SELECT DATE_ID,MUHOORTHANGAL_TABLE.TYPE_ID,TYPE_NAME,FROM_TIME,TO_TIME "+ 
				  "FROM MUHOORTHANGAL_TABLE INNER JOIN MUHOORTHANGAL_TYPE_MASTER ON MUHOORTHANGAL_TYPE_MASTER.TYPE_ID=MUHOORTHANGAL_TABLE.TYPE_ID "+
		          "WHERE strftime('%m',DATE_ID)=? ORDER BY  MUHOORTHANGAL_TABLE.TYPE_ID ;";
			crDivasham = db.rawQuery(sql, new String[]{String.valueOf(month)});
			System.out.println("muhoorthal get Uqery........."+crDivasham.getCount());
			if (crDivasham.moveToFirst()) {
			    	
				do {
					Day day = new Day();
					// Fields land in Day setters by position rather than by name: TYPE_ID in
					// setMalayalamDate, FROM_TIME in setFestival, TO_TIME in setWeekday and
					// TYPE_NAME in setEvent.
					day.setMalayalamDate(crDivasham.getString(crDivasham.getColumnIndex("TYPE_ID")));
					day.setDate(crDivasham.getString(crDivasham.getColumnIndex("DATE_ID")));
					day.setFestival(crDivasham.getString(crDivasham.getColumnIndex("FROM_TIME")));
					day.setWeekday(crDivasham.getString(crDivasham.getColumnIndex("TO_TIME")));
					day.setEvent(crDivasham.getString(crDivasham.getColumnIndex("TYPE_NAME")));
					lstMuhoorham.add(day);
				} while (crDivasham.moveToNext());
			}
			
		}
		catch (Exception e) {
			Log.e("Muhhortham","Muhhortham Error", e);
			// A failure returns the list built so far, which is never null.
			return lstMuhoorham;
		}
		finally {
			dbHelp.close();
			if (db != null) {
				db.close();
			}
			if (crDivasham != null) {
				crDivasham.close();
			}

		}
		return lstMuhoorham;
	}

}
