/*
 * Returns NAMASKARASAMAYAM_TABLE rows for one month as Almanac objects, read from the database
 * named after the given year, but only for days 01, 06, 11, 16, 21 and 26. The result is null when
 * no row matches or when reading a row throws. Otherwise it holds one entry per returned row, in
 * cursor order.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Almanac;

import java.util.ArrayList;

public final class NamaskaramQuery {
	
	 public static ArrayList getNamaskaram(Context context,String month,String year) {
		 ArrayList lstPanchangam=null;
	    	
	    	Log.e("Tag ","Namaskaram year "+year);
	    	NamedDatabaseHelper dbHelp = new NamedDatabaseHelper(context, year+".db");
			SQLiteDatabase db = dbHelp.getReadableDatabase();
			
			 Log.e("Tag ","Namaskaram month "+month);
			 
				// The day filter keeps every fifth day starting from the 1st. month must be
				// two-digit text such as "07" for strftime('%m') to match.
				String sqlMonth="SELECT DATE_ID,SUHAR,AZHAR,MAGRIB,ISHAG,SUBHAHI,UDHAYAM FROM NAMASKARASAMAYAM_TABLE"+
						" WHERE strftime('%m',DATE_ID)=? and strftime('%d',DATE_ID) in ('01','06','11','16','21','26');";
				
	
			Cursor cr_Namaskaram = db.rawQuery(sqlMonth, new String[]{String.valueOf(month)});
			System.out.println(sqlMonth+"---------......................crdata...."+cr_Namaskaram.getCount());
			db.close();
			 Log.e("Tag ","Namaskaram mamaskaramcursor "+cr_Namaskaram.getCount());
						 if (cr_Namaskaram.moveToFirst()) {
							 try{
							
							 lstPanchangam = new ArrayList();
							
											do {
												Almanac panchangaNama = new Almanac();
												// Columns map by position: DATE_ID to setStar, SUHAR
												// to setEngDate, AZHAR to setMalDate, MAGRIB to
												// setMalMonth, ISHAG to setEngMonth, SUBHAHI to
												// setNaalId and UDHAYAM to setTithi.
												panchangaNama.setStar(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("DATE_ID")));
												panchangaNama.setEngDate(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("SUHAR")));
												panchangaNama.setMalDate(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("AZHAR")));
												panchangaNama.setMalMonth(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("MAGRIB")));
												panchangaNama.setEngMonth(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("ISHAG")));
												panchangaNama.setNaalId(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("SUBHAHI")));
												panchangaNama.setTithi(cr_Namaskaram.getString(cr_Namaskaram.getColumnIndex("UDHAYAM")));
												lstPanchangam.add(panchangaNama);

											} while (cr_Namaskaram.moveToNext());
											cr_Namaskaram.close();
										}
							 
							 catch (Exception e) {
									e.printStackTrace();
									// Any failure discards the partial list, so callers see null,
									// the same as for an empty month.
									lstPanchangam = null;

								} finally {
									dbHelp.close();
									if (db != null) {
										db.close();
									}
									if (cr_Namaskaram != null) {
										cr_Namaskaram.close();
									}

								}

					return lstPanchangam;
				} else {
					cr_Namaskaram.close();
					
				}
						 
						
						 return lstPanchangam;
								}
					 }
