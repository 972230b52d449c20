/*
 * Collects the CONTENTS text of every NJATTUVELA_TABLE row whose MONTH_ID equals the given month,
 * one Message2 body per row, from the database named after the given year.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Message2;

import java.util.ArrayList;

public final class VisheshadivasamQuery {
	
	public static ArrayList getVisheshadivasam(Context context,String month,String year){
		ArrayList lstVishesham;
		lstVishesham= new ArrayList();
		NamedDatabaseHelper dbHelp;
		SQLiteDatabase db;
		Cursor crDivasham =null;
		String sql;
		System.out.println("Njattuvela month:"+month);
		System.out.println("Year : "+year);
		dbHelp = new NamedDatabaseHelper(context, year+".db");
		db = dbHelp.getReadableDatabase();
		
		try
		{
			sql="SELECT CONTENTS FROM  NJATTUVELA_TABLE WHERE MONTH_ID= ? ;";  
			crDivasham = db.rawQuery(sql, new String[]{String.valueOf(month)});			 
			System.out.println(sql+".......LENGTH....."+crDivasham.getCount());
			// Rows are added in cursor order, since no ORDER BY is given.
			if (crDivasham.moveToFirst()) {
			    	
				do {
					Message2 day = new Message2();
					day.setBody(crDivasham.getString(crDivasham.getColumnIndex("CONTENTS")));
					lstVishesham.add(day);
				} while (crDivasham.moveToNext());
			}
			
		}
		catch (Exception e) {
			Log.e("visheshadivasam","vishesham Error", e);
			// Errors return the list as built so far, so both an empty month and a failure yield a
			// non-null list. The finally block closes the helper, database and cursor either way.
			return lstVishesham;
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
	return lstVishesham;
	}


}
