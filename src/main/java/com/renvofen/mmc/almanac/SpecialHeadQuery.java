/*
 * Groups the non-empty SPECIAL_HEAD_ENG entries of one month into a TreeMap from trimmed DATE_ID
 * to the list of that date's headings. Paging supplies both values: getTotal names the database
 * and getPage gives the month. Returns null when the month has no entries.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Paging;

import java.util.ArrayList;
import java.util.TreeMap;

public final class SpecialHeadQuery {
	
	 public static TreeMap getSpecialHeads(Context context,Paging paging) {
	    	
			
			TreeMap specialHeads = null;
			 
	
			String year = "" + paging.getTotal();
			System.out.println("Slected year in Sync Helper  : " + year);
			NamedDatabaseHelper dbHelp = new NamedDatabaseHelper(context, year+".db");
			SQLiteDatabase db = dbHelp.getReadableDatabase();
			int page = paging.getPage();
			int total = paging.getTotal();
			String date = "" + page;
	
			// strftime('%m') yields two digits, so page 3 becomes "03", while page 12 is used as
			// it is.
			if (page < 10) {
				date = "0" + page;
			}
	
			System.out.println("============================================");
			System.out.println("month" + date + "year" + total);
			String sql = "SELECT DATE_ID,SPECIAL_HEAD_ENG " + "FROM SPECIAL_HEAD_TABLE WHERE strftime('%m', DATE_ID) ='"
					+ date + "' " + "AND SPECIAL_HEAD_ENG!='';";
			System.out.println(sql);
			Cursor crdata = db.rawQuery(sql, null);
			System.out.println("---------------------------------");
			System.out.println(sql);
			System.out.println("crdata" + crdata.getCount());
			db.close();
			crdata.moveToFirst();
			// second level list
			ArrayList<String> specialHeadsSub = null;
			String prev_dateID = "";
			Boolean isFirst = true;
			if (crdata.getCount() > 0) {
				try {
	
					// main level map
					specialHeads = new TreeMap();
					String Date_ID;
					// Rows are grouped by comparing each DATE_ID with the previous row's, so a
					// date's rows share one list only when they are adjacent, and the query has no
					// ORDER BY. A date that reappears later is put again and replaces its earlier
					// list.
					do {
						Date_ID = crdata.getString(crdata.getColumnIndex("DATE_ID")).trim();
						if (isFirst) {
							specialHeadsSub = new ArrayList<String>();
							isFirst = false;
							prev_dateID = Date_ID;
						}
	
						if (prev_dateID.equals(Date_ID)) {
							// second level list add
							System.out.println("sync_itms.add :::" + crdata.getString(crdata.getColumnIndex("SPECIAL_HEAD_ENG")));
							specialHeadsSub.add(crdata.getString(crdata.getColumnIndex("SPECIAL_HEAD_ENG")));
	
						} else {
							// each second level list add to main level ( date is
							// used for key)
							System.out.println("prev_DateID::" + prev_dateID);
							// Reaching a new date stores the finished list under the previous
							// date, then starts a fresh list with the current row.
							specialHeads.put(prev_dateID, specialHeadsSub);
	
							specialHeadsSub = new ArrayList<String>();
							System.out.println("sync_item2::" + crdata.getString(crdata.getColumnIndex("SPECIAL_HEAD_ENG")));
							specialHeadsSub.add(crdata.getString(crdata.getColumnIndex("SPECIAL_HEAD_ENG")));
							prev_dateID = Date_ID;
	
						}
	
					} while (crdata.moveToNext());
	
					System.out.println("prev_DateID_last::" + prev_dateID);
					
					// final date and sub list add to main level
					specialHeads.put(prev_dateID, specialHeadsSub);
	
					crdata.close();
				} catch (Exception e) {
					crdata.close();
					e.printStackTrace();
				} finally {
					dbHelp.close();
					if (db != null) {
						db.close();
					}
					if (crdata != null) {
						crdata.close();
					}
				}
			} else {
				crdata.close();
				specialHeads = null;
				
			}
			
			return specialHeads;

		}
	 
}
