/*
 * Reads almanac data from per-year databases named "<year>.db": one month of PANCHANGAM_TABLE rows
 * as Article objects, and flat arrays of English month-year labels and MAL_MONTH_MASTER names
 * gathered across every database id DatabaseManager returns. All three methods share the static
 * helper and database fields and overwrite them on each open.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Article;

import java.util.ArrayList;

public final class PanchangamQuery {
	private static NamedDatabaseHelper dbHelp;
    private static SQLiteDatabase db;
    
    
    public static ArrayList getPanchangam(Context con,int month,int year){
    	// Era years other than 1192 and 1193 keep 2015.db, and a month of 0 is looked up as 12.
    	int yearValue=2015;
    	if(month==0 )month=12;
    	// Malayalam era year picks the Gregorian year database
    	switch(year){
    		case 1192:
    			yearValue=2016;
    			break;
    		case 1193:
    			yearValue=2017;
    			break;
    		default:
    			break;
    	}
    	
    	dbHelp = new NamedDatabaseHelper(con,yearValue+ ".db");
		db = dbHelp.getReadableDatabase();
		// The left join keeps rows with no WEEK_NAME match and leaves column 0 null. A '0' in
		// MAL_DATE or ENG_DATE is replaced by a fixed character. MAL_YEAR is filtered with the era
		// year, not the year in the file name.
		String sqlMonth="select t2.WEEK_NAME, CASE WHEN t1.MAL_DATE ='0' THEN '\ufffd' ELSE t1.MAL_DATE END ,CASE WHEN t1.ENG_DATE ='0' THEN '\ufffd' ELSE t1.ENG_DATE END  ,t1.NAAL, t1.NAAZHIKA_NAAL,t1.VINAAZHIKA_NAAL, t1.THITHI, t1.NAAZHIKA_THITHI,t1.VINAAZHIKA_THITHI  from PANCHANGAM_TABLE t1"+
		"\tleft join WEEK_NAME_MALAYALAM_MASTER t2 on t1.WEEK_NAME=t2.WEEK_NAME_ID  where MAL_MONTH='"+month+"' AND MAL_YEAR='"+year+"'";
		Cursor cr_Month = db.rawQuery(sqlMonth, null);
		ArrayList panchagamList=null;
		// Returns null, not an empty list, when no row matches. Calling moveToNext from the
		// initial position visits every row, and columns 0 to 8 go to setHeading through
		// setSummary.
		if (cr_Month.getCount() >0) {
			            panchagamList=new ArrayList(cr_Month.getCount());
			
					
				while (cr_Month.moveToNext()) {
					Article panchangam= new Article();
					panchangam.setHeading(cr_Month.getString(0));
					panchangam.setSubheading(cr_Month.getString(1));
					panchangam.setAuthor(cr_Month.getString(2));
					panchangam.setSource(cr_Month.getString(3));
					panchangam.setUrl(cr_Month.getString(4));
					panchangam.setImageUrl(cr_Month.getString(5));
					panchangam.setCategory(cr_Month.getString(6));
					panchangam.setKeywords(cr_Month.getString(7));
					panchangam.setSummary(cr_Month.getString(8));
					panchagamList.add(panchangam);
					
				}
			}
		
		if (dbHelp != null) dbHelp.close();
        if (db != null) db.close();
        if (cr_Month != null) cr_Month.close();
        return panchagamList;
		
    }
    
    public static String[] getEngMonthYears(Context ctx){
    	   	
    	// One 40-slot array is shared by all databases. page keeps counting across them, so labels
    	// from later files follow earlier ones and unused slots stay null. Each label is
    	// ENG_MONTHS and ENG_YEAR joined by a space, in rowid order.
    	String[] engMonthLst=new String[40];
    	
    	Integer[] dbIntNames = new DatabaseManager(ctx).getSortedDbIds();
		int page = 0;
		for (Integer dbInt : dbIntNames) {
			
		dbHelp = new NamedDatabaseHelper(ctx,dbInt+ ".db");
		db = dbHelp.getReadableDatabase();
		String select = "SELECT ENG_MONTHS || ' '||ENG_YEAR, rowid FROM PANCHANGAM_MONTH_MAP order by rowid";
		Cursor cr_engMonth = db.rawQuery(select, null);
		if (cr_engMonth.getCount() >0) {
			  while (cr_engMonth.moveToNext()) {
					engMonthLst[page]= cr_engMonth.getString(0);
					page++;
				}
				
		}
		cr_engMonth.close();
		db.close();
		}
      return engMonthLst;

     
    }
    
    public static String[] getMalMonths(Context ctx){
    	String[] monthValue=new String[40];
    	DatabaseManager obj = new DatabaseManager(ctx);
    	Integer[] dbIntNames = obj.getSortedDbIds();
		int page = 0;
		for (Integer dbInt : dbIntNames) {
			
		dbHelp = new NamedDatabaseHelper(ctx,dbInt+ ".db");
		db = dbHelp.getReadableDatabase();
		String select = "SELECT * FROM MAL_MONTH_MASTER";
		Cursor cr_engMonth = db.rawQuery(select, null);
		if (cr_engMonth.getCount() >0) {
			  while (cr_engMonth.moveToNext()) {
				  // Only the second column of each MAL_MONTH_MASTER row is kept, appended after
				  // those of earlier databases.
				  monthValue[page]= cr_engMonth.getString(1);
					page++;
				}
				
		}
		cr_engMonth.close();
		db.close();
		}
      return monthValue;
    }
    

}
