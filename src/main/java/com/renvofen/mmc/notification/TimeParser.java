/*
 * Converts a clock string such as "6.15 am" into milliseconds after midnight, for
 * NotificationService to add to a day's base time.
 */
package com.renvofen.mmc.notification;

public final class TimeParser {
    public static long parseTimeToMillis(String time) {
        // Hyphens are removed and the string is split on single spaces; with no suffix part the
        // result is 0.
        String[] offset = time.replaceAll("-", "").trim().split(" ");
        long alarmMilliSeconds = 0;
        if (offset.length > 1) {
            String[] split = offset[0].split("\\.");
            int hrs = Integer.parseInt(split[0]);
            int mins = 0;
            if (split.length > 1) {
                // One digit after the dot counts as tens of minutes, so "6.3 am" and "6.30 am"
                // both give 30 minutes.
                if (split[1].length() == 1) {
                    int inMin = Integer.parseInt(split[1]);

                    mins = inMin * 10 * 60 * 1000;
                } else {
                    mins = Integer.parseInt(split[1]) * 60 * 1000;
                }
            }
            // am and noon use the hour as written; pm adds 12 hours except for 12, so "12.15 pm"
            // is 44100000 ms and "1.05 pm" is 13 hours 5 minutes. Any other suffix leaves 0.
            if (offset[1].equals("am")) {
                alarmMilliSeconds = (long) (hrs * 60 * 60 * 1000) + mins;
            } else if (offset[1].equals("pm")) {
                if (hrs == 12) {
                    alarmMilliSeconds = (long) (hrs * 60 * 60 * 1000) + mins;
                } else {
                    alarmMilliSeconds = (long) ((hrs + 12) * 60 * 60 * 1000) + mins;
                }

            } else if (offset[1].equals("noon")) {
                alarmMilliSeconds = (long) (hrs * 60 * 60 * 1000) + mins;
            }
        }
        return alarmMilliSeconds;
    }
}
