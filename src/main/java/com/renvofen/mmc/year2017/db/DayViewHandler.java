/*
 * Reads one day's calendar details from a per-year SQLite file named "<year>.db", taking the year
 * as the text before the first dash of DateviewData.getDate(). Every method is static and
 * independent: each opens its own DbConector, runs one query keyed on that date string (or, for
 * the kaalam lookup, on its month and weekday), and closes the database once the row count is
 * known. Three methods return the raw Cursor, which the caller then owns and must close; the
 * others copy rows into lists, an array or maps. When no row matches, every method returns null
 * instead of an empty result, so callers must null-check.
 */
package com.renvofen.mmc.year2017.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.year2017.dao.DateviewData;
import com.renvofen.mmc.year2017.dao.NaalData;
import com.renvofen.mmc.year2017.dao.ThidhiData;
import com.renvofen.mmc.year2017.dbmanager.DbConector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds no instance state; the table name constant is the only shared member, so the methods can
 * be called in any order.
 */
public class DayViewHandler {

    /**
     * Read by both getVisheshamData and getVisheshangalData; changing it changes the source for
     * both.
     */
    private static final String tableName = "VISHESHADIVASANGAL_TRAVANCORE_TABLE";

    
    /**
     * Returns a cursor over the DATE_TABLE row for the date joined with its four month-name
     * masters, or null when nothing matches. The cursor is not moved, so it sits before the first
     * row, and the caller must close it.
     */
    public static Cursor getDateviewData(Context myContext,DateviewData dateData)
    {
        Log.e("Day date passed   :", dateData + " ");
        
        String todaysdate=dateData.getDate();
        // the year part of the date picks the database file
        String year=todaysdate.split("-")[0]+".db";
        Log.e("Day date passed   :", dateData + " " + year);
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();

        
        // All joins are inner, so a date row is left out if any of its four month IDs has no entry
        // in the matching master table.
        String table = " DATE_TABLE T0";
        table += " INNER JOIN MAL_MONTH_MASTER T1 ON T1.ID=T0.MAL_MONTH";
        table += " INNER JOIN SHAKA_MONTH_MASTER T2 ON T2.ID=T0.SHAKA_MONTH";
        table += " INNER JOIN HIJRA_MONTH_MASTER T3 ON T3.ID=T0.HIJRA_MONTH";
        table += " INNER JOIN ENG_MONTH_MASTER T4 ON T4.ID=T0.ENG_MONTH";
        
        // Each master's MONTH_NAME is aliased with its calendar prefix so the four same-named
        // columns can be told apart by name on the returned cursor.
        String sl_qry="SELECT T0.ENG_DATE,T0.MAL_DATE,T0.SHAKA_DATE,T0.HIJRA_DATE,T0.SPECIAL_HEAD,T0.FONT_COLOR ,T0.MAL_YEAR,T0.SHAKA_YEAR,T0.HIJRA_YEAR,T0.ENG_YEAR," +
                "T1.MONTH_NAME AS MAL_MONTH_NAME,T2.MONTH_NAME AS SHAKA_MONTH_NAME,T3.MONTH_NAME AS HIJRA_MONTH_NAME,T4.MONTH_NAME AS ENG_MONTH_NAME FROM "+table+" WHERE T0.DATE_ID=?;";
        // DATE_ID is compared with the whole date string, for example "2017-03-15", passed as a
        // bound argument.
        Cursor crdata=db.rawQuery(sl_qry, new String[]{todaysdate});

        System.out.println("crdata"+crdata.getCount());
        db.close();
        if (con != null) {
            con.close();
        }
        if (db != null) {
            db.close();
        }
        // Null rather than an empty cursor marks a missing date; the empty cursor is closed here
        // before it is dropped.
        if(crdata.getCount()>0)
            return crdata;
        else {
            crdata.close();
            return null;
        }
    }

    /**
     * Same open, query, close and null-on-empty steps as getDateviewData, but returns only the
     * VISHESHAM column of tableName. A date can have several rows, so the caller should walk the
     * whole cursor.
     */
    public static Cursor getVisheshamData(Context myContext, DateviewData dateData) {
        Log.e("Day date passed   :", dateData + " ");

        String todaysdate = dateData.getDate();
        String year = todaysdate.split("-")[0] + ".db";
        Log.e("Day date passed   :", dateData + " " + year);

        Log.e("Tag ", "vivhesham passdate " + todaysdate);

        DbConector con = new DbConector(myContext, year);
        SQLiteDatabase db = con.getReadableDatabase();

        String sl_qry = "SELECT VISHESHAM  FROM " + tableName + " WHERE DATE_ID= ?;";
        Cursor crdata = db.rawQuery(sl_qry, new String[]{todaysdate});

        System.out.println("crdata" + crdata.getCount());
        db.close();
        if (con != null) {
            con.close();
        }
        if (db != null) {
            db.close();
        }
        if (crdata.getCount() > 0)
            return crdata;
        else {
            crdata.close();
            return null;
        }
    }

    /**
     * Builds one NaalData per NAAL_TABLE row for the date, with the name from NAAL_MASTER and the
     * NAAZHIKA value, in cursor order. If reading a row throws, the exception is printed and the
     * list built so far is returned, so a failure on the third row yields a two-element list.
     */
    public static ArrayList<NaalData> getNaalData(Context myContext,DateviewData dateData)
    {
        // Stays null unless at least one row is found.
        ArrayList<NaalData> nal_adta_list=null;
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();
        NaalData ndata;
        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();
        System.out.println("npassdate"+todaysdate);

        Cursor nalcursor = db.rawQuery("SELECT NAAL_NAME,NAAZHIKA AS NAAL_NAAZHIKA FROM NAAL_TABLE INNER JOIN " +
                "NAAL_MASTER ON NAAL_MASTER.ID=NAAL_TABLE.NAAL_ID WHERE DATE_ID=? ;",new String[]{todaysdate});
        System.out.println("SELECT NAAL_NAME,NAAZHIKA AS NAAL_NAAZHIKA FROM NAAL_TABLE INNER JOIN " +
                "NAAL_MASTER ON NAAL_MASTER.ID=NAAL_TABLE.NAAL_ID WHERE DATE_ID='"+todaysdate+"' ;");

        System.out.println("crdata"+nalcursor.getCount());
        db.close();
        // moveToFirst comes before the do-while so that the first row is read without a
        // moveToNext; the loop is entered only when getCount is above zero.
        nalcursor.moveToFirst();
        if(nalcursor.getCount()>0){
            nal_adta_list=new ArrayList<NaalData>();
            try {

                do {
                    ndata=new NaalData();
                    String naal_name=nalcursor.getString(nalcursor.getColumnIndex("NAAL_NAME"));
                    String naal_naazhika=nalcursor.getString(nalcursor.getColumnIndex("NAAL_NAAZHIKA"));

                    System.out.println("naal_name"+naal_name);
                    ndata.setNaal_name(naal_name);
                    ndata.setNaal_naazhika(naal_naazhika);
                    nal_adta_list.add(ndata);

                } while(nalcursor.moveToNext());
                nalcursor.close();

            } catch (Exception e) {
                nalcursor.close();
                e.printStackTrace();
            } finally{
                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }
                if (nalcursor != null) {
                    nalcursor.close();
                }
            }

        }else
            nalcursor.close();



        return nal_adta_list;

    }

    /**
     * Same steps as getNaalData, but over THIDHI_TABLE joined to THIDHI_MASTER, filling
     * ThidhiData; the local names still say naal but hold the thidhi columns.
     */
    public static ArrayList<ThidhiData> getThidhiData(Context myContext,DateviewData dateData)
    {
        ArrayList<ThidhiData> thidhi_adta_list=null;
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();

        System.out.println("tpassdate"+todaysdate);
        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();
        ThidhiData ndata;

        Cursor thidhicursor = db.rawQuery("SELECT THIDHI_NAME,NAAZHIKA AS THIDHI_NAAZHIKA FROM THIDHI_TABLE INNER JOIN THIDHI_MASTER ON " +
               "THIDHI_MASTER.ID=THIDHI_TABLE.THIDHI_ID WHERE DATE_ID=?;",new String[]{todaysdate});


        System.out.println("SELECT THIDHI_NAME,NAAZHIKA AS THIDHI_NAAZHIKA FROM THIDHI_TABLE INNER JOIN THIDHI_MASTER ON " +
                "THIDHI_MASTER.ID=THIDHI_TABLE.THIDHI_ID WHERE DATE_ID='"+todaysdate+"';");
        System.out.println("crdata"+thidhicursor.getCount());
        db.close();
        thidhicursor.moveToFirst();
        if(thidhicursor.getCount()>0){
            thidhi_adta_list=new ArrayList<ThidhiData>();
            try {

                do {
                    ndata=new ThidhiData();
                    String naal_name=thidhicursor.getString(thidhicursor.getColumnIndex("THIDHI_NAME"));
                    String naal_naazhika=thidhicursor.getString(thidhicursor.getColumnIndex("THIDHI_NAAZHIKA"));

                    System.out.println("thidhi_name"+naal_name);
                    ndata.setThidhi_name(naal_name);
                    ndata.setThidhi_naazhika(naal_naazhika);
                    thidhi_adta_list.add(ndata);

                } while(thidhicursor.moveToNext());
                thidhicursor.close();

            } catch (Exception e) {
                thidhicursor.close();
                e.printStackTrace();
            }finally {
                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }
                if (thidhicursor != null) {
                    thidhicursor.close();
                }
            }


        }else
            thidhicursor.close();



        return thidhi_adta_list;

    }

    /**
     * Returns the RAAHU and GULI ranges for the date, found by English month and weekday rather
     * than by DATE_ID, so every date in the year with the same month and weekday gets the same
     * result. Each value is the FROM and TO columns joined with " - ", so "12:00" and "13:30"
     * become "12:00 - 13:30".
     */
    public static HashMap<String, String> getKaalamDetails(Context myContext,DateviewData dateData)
    {
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();

        System.out.println("tpassdate"+todaysdate);
        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();
        HashMap<String, String> kaalam_data = null;
        Calendar nwtime=Calendar.getInstance();

        // The date must follow yyyy-MM-dd. SimpleDateFormat is lenient by default, so "2017-13-01"
        // parses as 1 January 2018 and gives month 1.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date dt= null;

        try {
            dt = sdf.parse(todaysdate);
        } catch (ParseException e1) {
            System.out.println("ParseException");
            e1.printStackTrace();
        }
        nwtime.setTime(dt);
        // Calendar.MONTH counts from 0, hence the +1; DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday. For "2017-03-15", a Wednesday, monthid is 3 and weekid is 4.
        int monthid = nwtime.get(Calendar.MONTH);
        monthid=monthid+1;
        int weekid=nwtime.get(Calendar.DAY_OF_WEEK);

        String nal_qry="SELECT RAAHU_FROM,RAAHU_TO,GULI_FROM,GULI_TO FROM KAALAM_TABLE WHERE ENG_MONTH_ID='"+monthid+"'" +
                " AND WEEK_NAME_ID='"+weekid+"';";

        Cursor kaalamcursor = db.rawQuery(nal_qry,null);


        System.out.println("crdata"+kaalamcursor.getCount());
        db.close();
        kaalamcursor.moveToFirst();
        if(kaalamcursor.getCount()>0){
            kaalam_data=new HashMap<String, String>();
            try {

                // If several rows match, each pass overwrites both keys, so the map keeps only the
                // last row's ranges.
                do {
                    String from_raahu=kaalamcursor.getString(kaalamcursor.getColumnIndex("RAAHU_FROM"));
                    String to_raahu=kaalamcursor.getString(kaalamcursor.getColumnIndex("RAAHU_TO"));
                    String raahu_time=from_raahu+" - "+to_raahu;
                    String from_guli=kaalamcursor.getString(kaalamcursor.getColumnIndex("GULI_FROM"));
                    String to_guli=kaalamcursor.getString(kaalamcursor.getColumnIndex("GULI_TO"));
                    String guli_time=from_guli +" - "+to_guli;

                    kaalam_data.put("RAAHU_TIME", raahu_time);
                    kaalam_data.put("GULI_TIME", guli_time);

                } while(kaalamcursor.moveToNext());
                kaalamcursor.close();
            } catch (Exception e) {
                kaalamcursor.close();
                e.printStackTrace();
            } finally{

                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }
                if (kaalamcursor != null) {
                    kaalamcursor.close();
                }
            }
        }else
            kaalamcursor.close();
        // Null when no KAALAM_TABLE row has this month and weekday.
        return kaalam_data;
    }

    /**
     * Returns a cursor with TYPE_NAME, FROM_TIME and TO_TIME for each MUHOORTHANGAL_TABLE row on
     * the date, with the type name taken from the type master by TYPE_ID. Returns null when there
     * are none; otherwise the caller must close the cursor.
     */
    public static Cursor getMuhoorthamData(Context myContext,DateviewData dateData)
    {
        System.out.println("Day date passed   :"+dateData);

        String todaysdate=dateData.getDate();
        System.out.println("tpassdate"+todaysdate);

        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();

        Cursor muhoorthamcursor = db.rawQuery("SELECT TYPE_NAME,FROM_TIME,TO_TIME FROM MUHOORTHANGAL_TABLE INNER JOIN " +
                "MUHOORTHANGAL_TYPE_MASTER ON MUHOORTHANGAL_TYPE_MASTER.TYPE_ID=MUHOORTHANGAL_TABLE.TYPE_ID" +
                " WHERE DATE_ID=?;",new String[]{todaysdate});

        System.out.println("crdata"+muhoorthamcursor.getCount());
        db.close();
        if (con != null) {
            con.close();
        }
        if (db != null) {
            db.close();
        }
        if(muhoorthamcursor.getCount()>0)
            return muhoorthamcursor;
        else {
            muhoorthamcursor.close();
            return null;
        }
    }

    /**
     * Collects every VISHESHAM value for the date into an array sized by the row count, in cursor
     * order, or returns null when there are none. If a read throws part way through, the remaining
     * slots stay null.
     */
    public static String[] getVisheshangalData(Context myContext,DateviewData dateData)
    {
        String[] vishesham_adta_list=null;
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();

        System.out.println("tpassdate"+todaysdate);
        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();
        String vishesam=null;

        // This literal form is only printed; the query actually run binds the date as an argument.
        String visesham_qry="SELECT VISHESHAM FROM "+tableName+" WHERE DATE_ID='"+todaysdate+"';";
        Cursor visheshamcursor = db.rawQuery("SELECT VISHESHAM FROM "+tableName+" WHERE DATE_ID=?;",
                new String[]{todaysdate});
        System.out.println(visesham_qry);


        System.out.println("crdata"+visheshamcursor.getCount());
        db.close();

        visheshamcursor.moveToFirst();
        if(visheshamcursor.getCount()>0){
            vishesham_adta_list=new String[visheshamcursor.getCount()];
            try {

                int i=0;
                do {
                    vishesam=visheshamcursor.getString(visheshamcursor.getColumnIndex("VISHESHAM"));
                    System.out.println("vishesham"+vishesam);
                    vishesham_adta_list[i]=vishesam;
                    i++;
                } while(visheshamcursor.moveToNext());
                visheshamcursor.close();

            } catch (Exception e) {
                visheshamcursor.close();
                e.printStackTrace();
            }	finally{

                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }

                if (visheshamcursor != null) {
                    visheshamcursor.close();
                }
            }

        }else
            visheshamcursor.close();



        return vishesham_adta_list;

    }

    /**
     * Reads only the first UDHAYAASTHAMAYANGAL_TABLE row for the date and returns its six THIRU,
     * KOCHI and KOZHI columns under lower-case keys. The three ASTHAMAYAM values are stored under
     * keys spelled "asthahayam", and callers must use that spelling. Extra rows are ignored.
     */
    public static HashMap<String, String> getUdhayasthamayamData(Context myContext,DateviewData dateData)
    {
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();
        System.out.println("tpassdate"+todaysdate);

        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();

        // Printed only; the executed query binds the date instead.
        String visesham_qry = "SELECT * FROM UDHAYAASTHAMAYANGAL_TABLE WHERE DATE_ID='"+todaysdate+"';";
        Cursor udhayasthamayam_cursor = db.rawQuery("SELECT * FROM UDHAYAASTHAMAYANGAL_TABLE WHERE DATE_ID=?;",
                new String[]{todaysdate});
        System.out.println(visesham_qry);

        System.out.println("crdata"+udhayasthamayam_cursor.getCount());
        db.close();
        // The map is created up front and replaced by null in the empty branch. If any column is
        // missing, getColumnIndex gives -1 and the read throws before any put, so an empty map,
        // not null, is returned.
        HashMap<String, String> udhayasthamayam = new HashMap<String,String>();

        udhayasthamayam_cursor.moveToFirst();
        if(udhayasthamayam_cursor.getCount()>0){
            try{
                String thiru_udhayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("THIRU_UDHAYAM"));
                String kochi_udhayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("KOCHI_UDHAYAM"));
                String kozhi_udhayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("KOZHI_UDHAYAM"));
                String thiru_asthahayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("THIRU_ASTHAMAYAM"));
                String kochi_asthahayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("KOCHI_ASTHAMAYAM"));
                String kozhi_asthahayam=udhayasthamayam_cursor.getString(udhayasthamayam_cursor.getColumnIndex("KOZHI_ASTHAMAYAM"));

                udhayasthamayam.put("thiru_udhayam", thiru_udhayam);
                udhayasthamayam.put("kochi_udhayam", kochi_udhayam);
                udhayasthamayam.put("kozhi_udhayam", kozhi_udhayam);
                udhayasthamayam.put("thiru_asthahayam", thiru_asthahayam);
                udhayasthamayam.put("kochi_asthahayam", kochi_asthahayam);
                udhayasthamayam.put("kozhi_asthahayam", kozhi_asthahayam);

                udhayasthamayam_cursor.close();

            } catch (Exception e) {
                udhayasthamayam_cursor.close();
                e.printStackTrace();
            } finally{

                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }
                if (udhayasthamayam_cursor != null) {
                    udhayasthamayam_cursor.close();
                }
            }

        }else{
            udhayasthamayam_cursor.close();
            udhayasthamayam = null;
        }
        return udhayasthamayam;
    }

    /**
     * Same steps as getUdhayasthamayamData, over NAMASKARASAMAYAM_TABLE. The first row's SUHAR,
     * AZHAR, MAGRIB, ISHAG, SUBHAHI and UDHAYAM columns are returned under their lower-case names,
     * or null when the date has no row.
     */
    public static HashMap<String, String> getNamaskaramData(Context myContext,DateviewData dateData)
    {
        System.out.println("Day date passed   :"+dateData);
        String todaysdate=dateData.getDate();
        System.out.println("tpassdate"+todaysdate);

        String year=todaysdate.split("-")[0]+".db";
        DbConector con=new DbConector( myContext, year);
        SQLiteDatabase db=con.getReadableDatabase();

        // Printed only; the cursor below comes from the bound-argument query.
        String namaskaram_qry = "SELECT * FROM NAMASKARASAMAYAM_TABLE WHERE DATE_ID='"+todaysdate+"';";

        Cursor namaskaram_cursor = db.rawQuery("SELECT * FROM NAMASKARASAMAYAM_TABLE WHERE DATE_ID=?;",
                new String[]{todaysdate});
        System.out.println(namaskaram_qry);

        System.out.println("crdata"+namaskaram_cursor.getCount());
        db.close();

        namaskaram_cursor.moveToFirst();
        // As in getUdhayasthamayamData, a failed column read happens before any put and leaves
        // this map empty rather than null.
        HashMap<String, String> namaskaram = new HashMap<String,String>();
        if(namaskaram_cursor.getCount()>0){
            try{

                String suhar = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("SUHAR"));
                String azhar = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("AZHAR"));
                String magrib = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("MAGRIB"));
                String ishag = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("ISHAG"));
                String subhahi = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("SUBHAHI"));
                String udhayam = namaskaram_cursor.getString(namaskaram_cursor.getColumnIndex("UDHAYAM"));

                namaskaram.put("suhar", suhar);
                namaskaram.put("azhar", azhar);
                namaskaram.put("magrib", magrib);
                namaskaram.put("ishag", ishag);
                namaskaram.put("subhahi", subhahi);
                namaskaram.put("udhayam", udhayam);

                namaskaram_cursor.close();

            } catch (Exception e) {
                namaskaram_cursor.close();
                e.printStackTrace();
            } finally{

                if (con != null) {
                    con.close();
                }
                if (db != null) {
                    db.close();
                }
                if (namaskaram_cursor != null) {
                    namaskaram_cursor.close();
                }
            }

        }else{
            namaskaram_cursor.close();
            namaskaram = null;
        }
        return namaskaram;
    }



}
