package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvofen.mmc.notification.TimeParser;
import com.renvofen.mmc.organizer.CalendarUtils;

import org.junit.Test;

/** Rules the reminder and event jobs rest on; these classes need no Android. */
public class RulesTest {

    private static final long MIN = 60 * 1000L;

    @Test
    public void reminderTimesParseAsTheDataWritesThem() {
        // Sunrise, sunset and namaskaram times get " am"/" pm" added; kaalam times carry their own.
        assertEquals((18 * 60 + 5) * MIN, TimeParser.parseTimeToMillis("6.05 pm"));
        assertEquals((6 * 60 + 34) * MIN, TimeParser.parseTimeToMillis("6.34 am"));
        assertEquals((12 * 60 + 39) * MIN, TimeParser.parseTimeToMillis("12.39 pm"));
        assertEquals((5 * 60 + 30) * MIN, TimeParser.parseTimeToMillis("5.3 am"));
        assertEquals(12 * 60 * MIN, TimeParser.parseTimeToMillis("12 noon"));
        assertEquals((16 * 60 + 30) * MIN, TimeParser.parseTimeToMillis("4.30 pm -"));
        // No suffix: no time.
        assertEquals(0, TimeParser.parseTimeToMillis("6.05"));
    }

    @Test
    public void reminderCodesAndRepeatRulesRoundTrip() {
        int[] minutes = {0, 5, 10, 15, 30, 60, 120, 180, 720, 1440, 2880, 10080};
        for (int code = 1; code <= 12; code++) {
            assertEquals(minutes[code - 1], CalendarUtils.reminderMinutes(code));
            assertEquals(code, CalendarUtils.reminderCode(minutes[code - 1]));
        }
        // A stored minute count off the list reads back as "no reminder".
        assertEquals(-1, CalendarUtils.reminderMinutes(CalendarUtils.reminderCode(45)));

        String[] rules = {"FREQ=DAILY;", "FREQ=WEEKLY;", "FREQ=MONTHLY;", "FREQ=YEARLY;"};
        for (int code = 1; code <= 4; code++) {
            assertEquals(rules[code - 1], CalendarUtils.freqRule(code));
        }
        assertNull(CalendarUtils.freqRule(0));
    }
}
