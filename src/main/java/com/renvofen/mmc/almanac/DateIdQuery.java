/*
 * Looks up the DATE_ID matching a MAL_MONTH and MAL_DATE in a per-year database and returns it, or
 * null when no row matches. The helper and database live in static fields that each call replaces.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;

public final class DateIdQuery {
	private static NamedDatabaseHelper dbHelp;
    private static SQLiteDatabase db;
    /**
     * getDateId uses year as an index into this array, so 1 opens 2016.db, and any index outside 0
     * to 2 throws.
     */
    int[] years = { 2015,2016,2017};
    
    
    public final String getDateId(Context con,int year,int mampmonth,int mampdate){
    
    	dbHelp = new NamedDatabaseHelper(con,years[year]+ ".db");
		db = dbHelp.getReadableDatabase();
		String sqlMonth= "SELECT DATE_ID FROM DATE_TABLE where MAL_MONTH='"+mampmonth+"'" +" AND MAL_DATE='"+mampdate+"'";
		Cursor cr_Month = db.rawQuery(sqlMonth, null);
		String date= null;
		if (cr_Month.moveToFirst()) {
			try {
				date = cr_Month.getString(cr_Month.getColumnIndex("DATE_ID"));
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				if (dbHelp != null) {
					dbHelp.close();
				}
				if (db != null) {
					db.close();
				}
				if (cr_Month != null) {
					cr_Month.close();
				}

			}
		}
		else
		{
			cr_Month.close();
			db.close();
			dbHelp.close();
		}

		return date;
		
    }

}
