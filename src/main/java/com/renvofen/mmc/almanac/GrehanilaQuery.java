/*
 * Reads one GREHANILA_TABLE row for a numeric month from the database named after the given year
 * and copies its columns into a Panchang. Returns null when the month has no row. The helper,
 * database and cursor are closed in the finally block whatever the outcome.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Panchang;

public final class GrehanilaQuery {
	
public static Panchang getGrehanila(Context context,int month,String Year){
		
		NamedDatabaseHelper dbHelp = new NamedDatabaseHelper(context, Year+".db");
		SQLiteDatabase db = dbHelp.getReadableDatabase();
		Cursor crData=null;
		Panchang panchang= new Panchang();
		String sql="SELECT MONTH_ID,CELL1,CELL2,CELL3,CELL4,CELL5,CELL6,CENTRE_CELL,CELL7,CELL8,CELL9,CELL10,CELL11,CELL12,CELL13 "+
                   "FROM GREHANILA_TABLE WHERE MONTH_ID = "+ month;
		try
		{
			 crData = db.rawQuery(sql, null);
			 System.out.println(sql+".......LENGTH..GREHANILA..."+crData.getCount());
			 // Only the first matching row is used. Columns go to setters in SELECT order:
			 // MONTH_ID to setDayName, CELL1 to CELL6 to setTithi through setSunrise, CENTRE_CELL
			 // to setSunset, then CELL7 onward to setMoonrise through setMasa.
			 if (crData.moveToFirst()) {
				 panchang.setDayName(crData.getString(crData.getColumnIndex("MONTH_ID")));
				 panchang.setTithi(crData.getString(crData.getColumnIndex("CELL1")));
				 panchang.setNakshatra(crData.getString(crData.getColumnIndex("CELL2")));
				 panchang.setYoga(crData.getString(crData.getColumnIndex("CELL3")));
				 panchang.setKarana(crData.getString(crData.getColumnIndex("CELL4")));
				 panchang.setRashi(crData.getString(crData.getColumnIndex("CELL5")));
				 panchang.setSunrise(crData.getString(crData.getColumnIndex("CELL6")));
				 panchang.setSunset(crData.getString(crData.getColumnIndex("CENTRE_CELL")));
				 panchang.setMoonrise(crData.getString(crData.getColumnIndex("CELL7")));
				 panchang.setMoonset(crData.getString(crData.getColumnIndex("CELL8")));
				 panchang.setRitu(crData.getString(crData.getColumnIndex("CELL9")));
				 panchang.setAyana(crData.getString(crData.getColumnIndex("CELL10")));
				 panchang.setSamvatsara(crData.getString(crData.getColumnIndex("CELL11")));
				 panchang.setMasa(crData.getString(crData.getColumnIndex("CELL12")));
			} 
			 else
			 {
				panchang =null;
			 }
		}
		catch(Exception e)
		{
			// On an exception the Panchang created above is still returned, holding whatever the
			// setters stored before the failure.
			Log.e("Error in Grehanila..", "Grehanilla Error", e);
		}
		finally {
			dbHelp.close();
			if (db != null) {
				db.close();
			}
			if(crData != null) {
				crData.close();
			}
		}
		return panchang;

		
	}

}
