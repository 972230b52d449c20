/*
 * Builds a CalendarDay for today's date from the almanac database. loadDay first checks that the
 * current year lies between the first and last ids from DatabaseManager.loadDbIds. It then puts
 * the date, formatted as yyyy-MM-dd, into a Note and passes it to DateQueries four times, for the
 * date row, the naal list, the thidhi list and the kaalam map. The seven date-row values are
 * staged in the loader's own fields before being copied into the result. Any exception during
 * loading makes the method return null.
 */
package com.renvofen.mmc.widget.calendar;

import android.content.Context;
import android.database.Cursor;

import com.renvofen.mmc.almanac.DateQueries;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.toast.Bookmark;
import com.renvofen.mmc.toast.Note;
import com.renvofen.mmc.toast.NameValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

 public final class CalendarLoader
 {
   /**
    * These are instance fields, not locals, so on a reused loader they keep the previous call's
    * values.
    */
   private String engDate; // ENG_DATE
   private String malDate; // MAL_DATE
   private String specialHead; // SPECIAL_HEAD
   private String malMonth; // MAL_MONTH_NAME
   private String malYear; // MAL_YEAR
   private String engMonth; // ENG_MONTH_NAME
   private String engYear; // ENG_YEAR

    /**
     * Load day calendar day.
     *
     * @param context the context
     * @return the calendar day, or null when the current year is not covered or loading fails
     */
    public final CalendarDay loadDay(Context context)
   {
     Calendar localCalendar = Calendar.getInstance();
     int i = localCalendar.get(Calendar.YEAR);
     DatabaseManager localDatabaseManager = new DatabaseManager(context);
     Integer[] arrayOfInteger = localDatabaseManager.loadDbIds();
     CalendarDay localCalendarDay = null;
     // Treats the first id as the lowest covered year and the last as the highest. With ids {2016,
     // 2017} and a current year of 2018, nothing is queried and null is returned.
     if ((i <= arrayOfInteger[(arrayOfInteger.length - 1)]) && (i >= arrayOfInteger[0])) {
       // Calendar.MONTH is zero-based, so 1 is added to get the month number.
       int j = localCalendar.get(Calendar.MONTH) + 1;
       int k = localCalendar.get(Calendar.DAY_OF_MONTH);
       // Month and day are zero-padded, so 5 March 2017 becomes 2017-03-05.
       String str1 = i + "-" + String.format("%02d", new Object[] {Integer.valueOf(j) }) + "-" + String.format("%02d", new Object[] {Integer.valueOf(k) });
       Note localNote = new Note();
       // This one Note carries the date key to all four DateQueries calls.
       localNote.text = str1;
       Cursor localCursor = DateQueries.queryDateInfo(context, localNote);
       try
       {
         localCursor.moveToFirst();
         // With no rows the staged fields are left untouched, and the CalendarDay below is still
         // built from whatever they held before.
         if (localCursor.getCount() > 0) {
           // Each value is trimmed. A null column value throws here and ends in the catch, which
           // returns null.
           this.engDate = localCursor.getString(localCursor.getColumnIndex("ENG_DATE")).trim();
           this.malDate = localCursor.getString(localCursor.getColumnIndex("MAL_DATE")).trim();
                   this.specialHead = localCursor.getString(localCursor.getColumnIndex("SPECIAL_HEAD")).trim();
                   this.malMonth = localCursor.getString(localCursor.getColumnIndex("MAL_MONTH_NAME")).trim();
                   this.malYear = localCursor.getString(localCursor.getColumnIndex("MAL_YEAR")).trim();
                   this.engMonth = localCursor.getString(localCursor.getColumnIndex("ENG_MONTH_NAME")).trim();
           this.engYear = localCursor.getString(localCursor.getColumnIndex("ENG_YEAR")).trim();
           localCursor.close();
         }
             // The result is created even when no date row was found; only an exception clears it.
             localCalendarDay = new CalendarDay();
         localCalendarDay.setEngDate(this.engDate);
         localCalendarDay.setEngMonth(this.engMonth);
         localCalendarDay.setEngYear(this.engYear);
         localCalendarDay.setMalDate(this.malDate);
         localCalendarDay.setMalMonth(this.malMonth);
         localCalendarDay.setMalYear(this.malYear);
         localCalendarDay.setSpecialHead(this.specialHead);
         ArrayList localArrayList1 = DateQueries.queryNaalList(context, localNote);
         // The first entry is read unconditionally, so an empty naal list throws and the method
         // returns null.
         localCalendarDay.setNakshatra1(((NameValue)localArrayList1.get(0)).getName());
         if (localArrayList1.size() == 2) {
           localCalendarDay.setNakshatra2(((NameValue)localArrayList1.get(1)).getName());
         }
         ArrayList localArrayList2 = DateQueries.queryThidhiList(context, localNote);
         // Stars come from Bookmark.getUrl. As with the naal list, the first entry is required and
         // the second is optional.
         localCalendarDay.setStar1(((Bookmark)localArrayList2.get(0)).getUrl());
         if (localArrayList2.size() == 2) {
           localCalendarDay.setStar2(((Bookmark)localArrayList2.get(1)).getUrl());
         }
         HashMap localHashMap = DateQueries.queryKaalamMap(context, localNote);
                 localCalendarDay.setRaahuTime((String)localHashMap.get("RAAHU_TIME"));
                 localCalendarDay.setGuliTime((String)localHashMap.get("GULI_TIME"));
       }
       catch (Exception localException) {
         // Any failure in a query or cast discards the partly filled day.
         localCalendarDay = null;
       }
       finally
       {
         // The finally block closes the cursor whether loading succeeded or threw.
         if (localCursor != null) {
           localCursor.close();
         }
       }
     }
     return localCalendarDay;
   }
 }
