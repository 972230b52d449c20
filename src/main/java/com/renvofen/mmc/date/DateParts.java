/*
 * Splits a yyyy-MM-dd string into its day, month or year, each returned as text. Input that does
 * not parse gives null.
 */
package com.renvofen.mmc.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateParts {
    public static String extractDay(String m_Date) {
        String m_Day = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The output patterns keep zero padding, so 2017-03-05 yields "05" here, and "03" and
            // "2017" from extractMonth and extractYear.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
            // Parse errors, including a null input, are printed and swallowed, leaving m_Day null.
            m_Day = sdf1.format(sdf.parse(m_Date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_Day;
    }

    public static String extractMonth(String m_Date) {
        String m_month = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
            m_month = sdf1.format(sdf.parse(m_Date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_month;
    }

    public static String extractYear(String m_Date) {
        String m_year = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
            m_year = sdf1.format(sdf.parse(m_Date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_year;
    }
}
