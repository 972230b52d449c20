/*
 * Converts between the app's small integer codes and calendar values: reminder codes to minutes
 * and back, repeat codes to RRULE FREQ strings and back, an hour and minute to a 12-hour label,
 * and two date-times to a map whose end is never before its start. The code pairs are inverses, so
 * reminderCode(reminderMinutes(c)) returns c for c from 1 to 12, and freqFromRRule(freqRule(r))
 * returns r for r from 1 to 4.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

public final class CalendarUtils {
	/**
	 * Codes 1 to 12 map to increasing lead times, from 0 minutes up to 10080 minutes (one week).
	 * Any other code keeps the default -1, so 6 gives 60 and 13 gives -1.
	 */
	public static int reminderMinutes(final int reminderCode) {
		int reminderMins = -1;
		switch (reminderCode) {
		case 1:
			reminderMins = 0;
			break;
		case 2:
			reminderMins = 5;
			break;
		case 3:
			reminderMins = 10;
			break;
		case 4:
			reminderMins = 15;
			break;
		case 5:
			reminderMins = 30;
			break;
		case 6:
			reminderMins = 60;
			break;
		case 7:
			reminderMins = 120;
			break;
		case 8:
			reminderMins = 180;
			break;
		case 9:
			reminderMins = 720;
			break;
		case 10:
			reminderMins = 1440;
			break;
		case 11:
			reminderMins = 2880;
			break;
			
		case 12:
			reminderMins = 10080;
			break;
		}
		return reminderMins;
	}

	/**
	 * Exact inverse of reminderMinutes; a minute count that is not in its table, such as 45,
	 * returns 0, which is not a valid code.
	 */
	public static int reminderCode(final int reminderMins) {
		int reminderCode = 0;
		switch (reminderMins) {
		case 0:
			reminderCode = 1;
			break;
		case 5:
			reminderCode = 2;
			break;
		case 10:
			reminderCode = 3;
			break;
		case 15:
			reminderCode = 4;
			break;
		case 30:
			reminderCode = 5;
			break;
		case 60:
			reminderCode = 6;
			break;
		case 120:
			reminderCode = 7;
			break;
		case 180:
			reminderCode = 8;
			break;
		case 720:
			reminderCode = 9;
			break;
		case 1440:
			reminderCode = 10;
			break;
		case 2880:
			reminderCode = 11;
			break;
			
		case 10080:
			reminderCode = 12;
			break;	
		}
		return reminderCode;
	}

	/**
	 * Returns null for any code other than 1 to 4. Each string ends in a semicolon, the separator
	 * between RRULE parts.
	 */
	public static String freqRule(final int repeatCode) {
		String freqRule = null;
		switch (repeatCode) {
		case 1:
			freqRule = "FREQ=DAILY;";
			break;
		case 2:
			freqRule = "FREQ=WEEKLY;";
			break;
		case 3:
			freqRule = "FREQ=MONTHLY;";
			break;
		case 4:
			freqRule = "FREQ=YEARLY;";
			break;
		}

		return freqRule;
	}

	/**
	 * Matches by substring, checked in the order DAILY, WEEKLY, MONTHLY, YEARLY, so
	 * "FREQ=WEEKLY;BYDAY=MO" gives 2. A null rule or an unknown frequency gives 0.
	 */
	public static int freqFromRRule(final String rRule) {
		Log.e("MM CAL", "rRule  : "+rRule);
		int freq = 0;
		if (rRule != null) {
			String rule = rRule.trim();
			if (rule.contains("FREQ=DAILY")) {
				freq = 1;
			}else if (rule.contains("FREQ=WEEKLY")) {
				freq = 2;
			}else if (rule.contains("FREQ=MONTHLY")) {
				freq = 3;
			}else if (rule.contains("FREQ=YEARLY")) {
				freq = 4;
			}
		}
		return freq;
	}
	/**
	 * Builds "hh:mm AM/PM" with both parts padded to two digits: hour 0, minute 5 gives "12:05
	 * AM", and hour 9, minute 30 gives "09:30 AM". Hour 12 is labelled PM unchanged, and hours
	 * above 12 are reduced by com.renvofen.mmc.CalendarUtils.monthsPerYear and marked PM.
	 */
	public static String formatTime(final int hour, final int minute) {
		String hourInString = null;
		String HTUnit;
		if (hour > 12) {
			hourInString = "" +(hour - com.renvofen.mmc.CalendarUtils.monthsPerYear );
			HTUnit = "PM";
		} else if (hour == 0) {
			hourInString = "12";
			HTUnit = "AM";
		} else if (hour == 12) {
			hourInString = "" + hour;
			HTUnit = "PM";
		} else {
			hourInString = "" + hour;
			HTUnit = "AM";
		}

		String minuteInString = null;
		if (minute < 10) {
			minuteInString = "" + "0" + minute;
		} else {
			minuteInString = "" + minute;
		}

		if (hourInString.length() < 2) {
			hourInString = "0" + hourInString;
		}

		return hourInString + ":" + minuteInString + " " + HTUnit;
	}

	/**
	 * Months follow Calendar numbering from 0. If the start is after the end, the end keys get the
	 * start values, so the range collapses to one instant; an equal start and end is kept as
	 * passed. Values are stored as boxed Integers.
	 */
	public static HashMap buildDateRangeMap(final int fromYear, final int fromMonth,
			final int fromDay, final int fromHour,
			final int fromMin, final int toYear, final int toMonth,
			final int toDay, final int toHour, final int toMin) {

		final HashMap map = new HashMap();

		final Calendar fC = Calendar.getInstance();
		fC.set(fromYear, fromMonth, fromDay, fromHour, fromMin);

		final Calendar tC = Calendar.getInstance();
		tC.set(toYear, toMonth, toDay, toHour, toMin);

		if (fC.after(tC)) {
			map.put("i_FromYear", fromYear);
			map.put("i_FromMonth", fromMonth);
			map.put("i_FromDay", fromDay);
			map.put("i_FromHour", fromHour);
			map.put("i_FromMinute", fromMin);

			map.put("i_ToYear", fromYear);
			map.put("i_ToMonth", fromMonth);
			map.put("i_ToDay", fromDay);
			map.put("i_ToHour", fromHour);
			map.put("i_ToMinute", fromMin);
		} else {
			map.put("i_FromYear", fromYear);
			map.put("i_FromMonth", fromMonth);
			map.put("i_FromDay", fromDay);
			map.put("i_FromHour", fromHour);
			map.put("i_FromMinute", fromMin);

			map.put("i_ToYear", toYear);
			map.put("i_ToMonth", toMonth);
			map.put("i_ToDay", toDay);
			map.put("i_ToHour", toHour);
			map.put("i_ToMinute", toMin);
		}
		return map;
	}

}
