/*
 * Static date helpers: one builds a week of yyyy-MM-dd strings from the date saved in preferences,
 * one removes the app's event title suffix, and one tests whether a string parses as an int.
 */
package com.renvofen.mmc.date;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class CalendarUtils {

    /**
     * Reads setyear, setmonth and setday as strings, as AppPrefs stores them. A missing key gives
     * an empty string, and parseInt then throws NumberFormatException. The month goes to Calendar
     * unchanged, so it is treated as zero-based.
     */
    public static String[] getWeekDates(Context context, int num) {
        int m_Year = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("setyear", ""));
        int m_month = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("setmonth", ""));
        int m_Day = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("setday", ""));
        Log.e("===-----------getpreviousweek-------num----" + num, "------------" + m_Year + "---" + m_month + "====" + m_Day);
        Calendar cal = new GregorianCalendar(Locale.US);
        cal.set(m_Year, m_month,m_Day);
        cal.set(Calendar.MONTH, m_month);
        cal.set(Calendar.YEAR, m_Year);
        cal.set(Calendar.DAY_OF_MONTH, m_Day);
        Log.e("===-----------getpreviousweek-----ddd----", "" + cal.get(Calendar.MONTH) + "--------" + cal.get(Calendar.DATE));
        // Moves to Sunday, day 1, within the same week. For example, a stored Wednesday 15 March
        // 2017 moves to Sunday 12 March.
        cal.set(Calendar.DAY_OF_WEEK, 1);
        Log.e("===-----------getpreviousweek------ddddddddddddddd----", "" + cal.get(Calendar.MONTH) + "--------" + cal.get(Calendar.DATE));
        if (num != 0) {
            // num shifts by whole weeks: -1 gives the previous week and 1 the next.
            cal.add(Calendar.DATE, (num * 7));
        }
        Log.e("===-----------getpreviousweek-----ddddddddddddddd----", "" + cal.get(Calendar.MONTH) + "--------" + cal.get(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String[] dates = new String[7];
        // Produces seven consecutive days from that Sunday; the 12 March example yields 2017-03-12
        // through 2017-03-18.
        for (int i = 0; i < 7; i++) {
            dates[i] = sdf.format(cal.getTime());
            cal.add(Calendar.DATE, 1);
            Log.e("===-----------getpreviousweek-----------", "------------" + dates[i]);
        }
        return dates;
    }

    public static String stripCalendarSuffix(String clipString) {
        Log.e("Tag ", "clipString " + clipString);

        // Trims only when the suffix was present; any other string comes back unchanged and
        // untrimmed.
        if (clipString.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX)) {

            clipString = clipString.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim();
            Log.e("Tag ", "clipString result" + clipString);
        }
        return clipString;
    }

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

}
