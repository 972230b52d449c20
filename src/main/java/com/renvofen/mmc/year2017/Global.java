/*
 * Holds the app's shared constants and mutable process-wide state in static fields: database name
 * and version, event flags and labels, date patterns, display-name arrays, and the currently
 * selected date parts. Callers read and write the selected date, month and year and the list of
 * available years through plain static getters and setters, with no validation or locking.
 * setDateValues splits a dash-separated date into the week year, month and day fields and then
 * stores a position index through PrefUtil, so it needs a valid Context.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;

public class Global {
    /**
     * Not final, so both the database file name and the version can be reassigned at runtime.
     */
    public static String SETTINGS_DB_NAME = "mmcal.db";
    public static int DB_VERSION = 3;
    public static final String DEBUG_TAG = "MM CAL";
    public static final String DEBUG_TAG1 = "MM CAL1";
    public static final int ONE_MINUTE = 1;
    public static int ONE_HOUR = 1;
    public static int TWELEVE_HOUR = 12;
    /**
     * All three start as empty strings and hold whatever text the setters below are given.
     */
    public static String SelectedDate = "";
    public static String SelectedMonth = "";
    public static String SelectedYear = "";

    /**
     * All-day flag stored as an int: 1 means all day, 0 means not.
     */
    public static final int EVENT_ALL_DAY_TRUE = 1;
    public static final int EVENT_ALL_DAY_FALSE = 0;

    public static final String EVENT_REPETITION_DAILY = "Daily";
    public static final String EVENT_REPETITION_WEEKLY = "Weekly";
    public static final String EVENT_REPETITION_MONTHLY = "Monthly";
    public static final String EVENT_REPETITION_YEARLY = "Yearly";
    public static final String EVENT_REPETITION_ONE_TIME = "One-time event";

    /**
     * Each status has a display label and a stored int code: "Open" is 0 and "Closed" is 1.
     */
    public static final String EVENT_STATUS_ACTIVE_FULL_TEXT = "Open";
    public static final int EVENT_STATUS_ACTIVE = 0;
    public static final String EVENT_STATUS_DELETE_FULL_TEXT = "Closed";
    public static final int EVENT_STATUS_DELETE = 1;

    /**
     * Each priority pairs a display label with a one-letter code; the "N" code has no label of its
     * own.
     */
    public static final String EVENT_PRIORITY_HIGH_FULL_TEXT = "High";
    public static final String EVENT_PRIORITY_HIGH = "H";
    public static final String EVENT_PRIORITY_MEDIUM_FULL_TEXT = "Medium";
    public static final String EVENT_PRIORITY_MEDIUM = "M";
    public static final String EVENT_PRIORITY_LOW_FULL_TEXT = "Low";
    public static final String EVENT_PRIORITY_LOW = "L";
    public static final String EVENT_PRIORITY_NONE = "N";

    /**
     * One final instance, so every holder that synchronizes on it locks the same monitor.
     */
    public static final Object sDataLock = new Object();
    public static final String EVENT_DEFAULT_DESCRIPTION = "Example Calendar Event";
    public static final String EVENT_NOTIFICATION_ON = "On";
    public static final String EVENT_NOTIFICATION_OFF = "Off";

    public static final String EVENT_TITLE_POSTFIX = " (From Example Diary 2017)";
    /**
     * The same suffix with its parentheses backslash-escaped, so it can be used as a
     * regular-expression pattern, where a bare ( or ) would open or close a group.
     */
    public static final String EVENT_TITLE_POSTFIX_COMPARE = " \\(From Example Diary 2017\\)";

    public static final int EVENT_DELETE_ALL = 1;
    public static final int EVENT_DELETE_THIS_OCCURANCE = 0;
    /**
     * The default of 0 equals EVENT_DELETE_THIS_OCCURANCE.
     */
    public static final int EVENT_DELETION_DEAFULT_SELECTION = 0;

    public static final int EVENT_UPDATE_ALL = 1;
    public static final int EVENT_UPDATE_ONE = 0;
    /**
     * The default of 1 equals EVENT_UPDATE_ALL.
     */
    public static final int EVENT_UPDATE_DEFAULT_SELECTION = 1;

    public static final int EVENT_EMAIL_STATUS_CLEAR = 0;
    public static final int EVENT_EMAIL_STATUS_PENDING = 1;

    public static final String DATE_TIME_FORMAT_yyyyMMdd_HHmmss = "yyyy-MM-dd HH:mm:ss";
    /**
     * HH gives a 24-hour clock and hh a 12-hour one; neither pattern contains the 'a' marker, so
     * an hh time is ambiguous unless paired with a value such as DATE_AM or DATE_PM.
     */
    public static final String DATE_TIME_FORMAT_yyyyMMdd_hhmmss = "yyyy-MM-dd hh:mm:ss";
    public static final String DATE_AM = "AM";
    public static final String DATE_PM = "PM";
    public static final String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";
    public static final String DATE_FORMAT_ddMMyyyy = "dd-MM-yyyy";
    public static final String DATE_FORMAT_DDMMMYY = "dd/MMM/yy";
    public static final String EVENT_UNTIL_RRULE = "UNTIL";
    public static final String EVENT_UNTIL_TIME = "T246060";
    public static final String EVENT_UNTIL_TIME_UTC = "T193060";
    public static final String EVENT_TIMEZONE_ASIA_CALCUTTA = "Asia/Calcutta";

    /**
     * Index 0 is Sunday, while Calendar.DAY_OF_WEEK runs from 1 to 7, so the index is DAY_OF_WEEK
     * - 1; for example, Monday (2) maps to "Mon". The month array is indexed from 0 at "Jan",
     * which matches Calendar.MONTH.
     */
    public static final String[] EVENT_DISPLAY_DAY_NAME = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    public static final String[] EVENT_DISPLAY_MONTH_NAME = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Not static, so it can only be reached through a Global instance.
     */
    String[] EVENT_RRULE_DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    //reminders

    public static final String[] EVENT_REMINDERS = {"Add reminder", "On time", "5 minutes", "10 minutes",
            "15 minutes", "30 minutes", "1 hour", "2 hours", "3 hours",
            "12 hours", "24 hours", "2 days", "1 week"};

    public static String FLURRY_KEY_MOBILE = "YOUR_FLURRY_KEY_MOBILE";
    public static String FLURRY_KEY_TAB = "YOUR_FLURRY_KEY_TAB";
    public static final String EQUAL_SIGN = "=";

    //is new network available for using add
    public static Boolean ISNEWTWORKAVAILABLE;
    public static int ACTION_COUNT = 0;
    public static Boolean ADD_LOADED = false;
    public static Boolean finishAPP = false;
    /**
     * A boxed Boolean with no initializer, so it is null until assigned, and unboxing it before
     * then throws NullPointerException.
     */
    public static Boolean ADD_DISPLAY;
    /**
     * Null until setAvailableYearsInDB runs; the getter returns the same array reference, so every
     * caller shares and can mutate one array.
     */
    public static Integer[] availableYearsInDB;
    /**
     * Filled by setDateValues, not by the setSelected* methods.
     */
    public static String SelectedWeekYear="";
    public static String SelectedWeekMonth="";
    public static String SelectedWeekDay="";

    public static final String NEW_EVENT_ID = "NEW_EVENT_ID";
    public static final String NEW_LOCAL_EVENT_ID = "NEW_LOCAL_EVENT_ID";
    public static final String LOCAL_EVENT_TABLE = "Event";
    public static final String LOCAL_ATTENDEE_TABLE = "Attendees";

    /**
     * An ARGB colour whose alpha byte is FF, so it is fully opaque.
     */
    public static final int TAB_COLOR = 0xFF6F6F73;
    public static final String DATE_FORMAT_MMMDDYYYY = "MMM-dd,yyyy";
    public static final String MSG_NOT_VALID_ATTENDEE = "Attendees must have name or email ";
    public static String getSelectedDate() {
        return SelectedDate;
    }

    public static void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }
    public static String getSelectedMonth() {
        return SelectedMonth;
    }

    public static void setSelectedMonth(String selectedMonth) {
        SelectedMonth = selectedMonth;
    }

    public static String getSelectedYear() {
        return SelectedYear;
    }

    public static void setSelectedYear(String selectedYear) {
        SelectedYear = selectedYear;
    }

    public static Integer[] getAvailableYearsInDB() {
        return availableYearsInDB;
    }

    public static void setAvailableYearsInDB(Integer[] availableYearsInDB) {
        Global.availableYearsInDB = availableYearsInDB;
    }
    /**
     * Expects at least three dash-separated parts; for example, "2017-03-15" gives year "2017",
     * month "03" and day "15". A string with fewer parts throws ArrayIndexOutOfBoundsException,
     * and a null throws NullPointerException. The last step overwrites any stored position index
     * with "1024".
     */
    public static void setDateValues(String engdate,Context ctx){
        SelectedWeekYear=engdate.split("-")[0];
        SelectedWeekMonth=engdate.split("-")[1];
        SelectedWeekDay=engdate.split("-")[2];
        PrefUtil.setPositionIndex(ctx,Integer.toString(1024));


    }
}
