/*
 * Schedules today's reminder alarms and stops itself, all within onCreate. It takes local midnight
 * of today and stops at once when no database exists for the current year. For each enabled kind
 * it loads today's times through a query class, turns each text time into milliseconds after
 * midnight with TimeParser, moves the base back by that kind's lead time, and sets one RTC_WAKEUP
 * alarm per time still ahead of now. Every alarm has a fixed request code from 1 to 8 and is
 * cancelled before being set with FLAG_CANCEL_CURRENT, so running the service again replaces
 * alarms instead of adding copies. Receivers get the label in "extra" and the alarm moment in
 * "time".
 */
package com.renvofen.mmc.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.notification.almanac.NamaskaraTimesQuery;
import com.renvofen.mmc.notification.almanac.RahuKaalamQuery;
import com.renvofen.mmc.notification.almanac.UdhayaAsthamayamQuery;
import com.renvofen.mmc.notification.reciever.AsthamayaTimeReciever;
import com.renvofen.mmc.notification.reciever.NamaskaraTimeReciever;
import com.renvofen.mmc.notification.reciever.RahuReciever;
import com.renvofen.mmc.notification.reciever.UdayasthamayaTimeReciever;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.settings.SettingsInitializer;
import com.renvofen.mmc.toast.Almanac;
import com.renvofen.mmc.toast.Schedule;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotificationService extends Service {

    /**
     * Sorted year ids from the database manager; only used to test whether the current year has
     * data.
     */
    private Integer[] availableYears;
    public static String reminderPreferenceKey = "";

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsInitializer initializer = new SettingsInitializer(this);
        initializer.initialize();
        Calendar current = GregorianCalendar.getInstance();
        // Resets the time to 00:00:00 of today, local time; MILLISECOND is left as it was, but
        // isBeforeNow compares only to the minute.
        current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DATE), 0, 0, 0);
        Long currentDate = current.getTimeInMillis();
        // Calendar.MONTH is zero-based, so 1 is added to give the 1 to 12 month the queries take.
        int currentMonth = current.get(Calendar.MONTH) + 1;
        int currentYear = current.get(Calendar.YEAR);
        int currentDay = current.get(Calendar.DATE);
        DatabaseManager dbManager = new DatabaseManager(this);
        availableYears = dbManager.getSortedDbIds();
        if (!Arrays.asList(availableYears).contains(currentYear)) {
            // No alarm is set when the current year has no database.
            this.stopSelf();
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            new TimeParser();
            AppPreferences settingPreferences = new AppPreferences(NotificationService.this);
            // Moving the base earlier makes each kind's alarms fire its own lead time before the event.
            Long dayStart = currentDate;
            // With a Rahu lead setting of 3, the base is 600000 ms before midnight, so an event at
            // 10.30 am fires at 10.20 am.
            currentDate = dayStart - advanceTime(settingPreferences, "Rahu");
            //rahu kaalam
            if (settingPreferences.loadBoolean("rahu")) {
                RahuKaalamQuery rahuKaalamQuery = new RahuKaalamQuery();
                ReminderItem item = rahuKaalamQuery.loadRahuKaalam(this, currentYear);
                if (item != null) {
                    Intent rahuIntent = new Intent(NotificationService.this, RahuReciever.class);
                    rahuIntent.putExtra("extra", item.title);
                    // The "time" extra is the alarm moment with the lead time already taken off,
                    // not the event moment itself.
                    rahuIntent.putExtra("time", currentDate + item.timeMillis);
                    // Despite its name, isBeforeNow is true only when the moment lies after the
                    // current minute, so times already passed today are skipped.
                    if (isBeforeNow(currentDate + item.timeMillis)) {
                        // Request code 6 keeps this alarm apart from codes 7 and 8 for sunrise and
                        // sunset and 1 to 5 for the namaskaram times.
                        PendingIntent rahuSender = PendingIntent.getBroadcast(NotificationService.this, 6, rahuIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(rahuSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, currentDate + item.timeMillis, rahuSender);
                    }

                }
            }
//udhayam and udayasthamayam
            UdhayaAsthamayamQuery mayamQuery = new UdhayaAsthamayamQuery();
            // Loaded before the setting is checked, so the query runs even when the udhayam
            // reminder is off.
            Schedule task = mayamQuery.loadUdhayaAsthamayam(NotificationService.this, currentDay, currentMonth, currentYear);
            boolean notifyUsayam = new AppPreferences(NotificationService.this).loadBoolean("udhayam");
            // Both the sunrise and the sunset alarm below use the Udhayam lead time and the
            // "udhayam" switch.
            currentDate = dayStart - advanceTime(settingPreferences, "Udhayam");
            if (notifyUsayam) {
                if (task != null) {
                    String location = task.getLocation();
                    // getCity picks which Schedule field holds the sunrise time: 0 reads
                    // attendees, 1 location, 2 startDate, and any other value keeps the location
                    // read above.
                    switch (new AppPreferences(NotificationService.this).getCity()) {
                        case 0:
                            location = task.getAttendees();
                            break;
                        case 1:
                            location = task.getLocation();
                            break;
                        case 2:
                            location = task.getStartDate();
                            break;
                    }
                    //udhayam
                    String startTime = location + " am";
                    long amStart = TimeParser.parseTimeToMillis(startTime);
                    Intent intent = new Intent(NotificationService.this, UdayasthamayaTimeReciever.class);
                    intent.putExtra("extra", startTime);
                    intent.putExtra("time", amStart + currentDate);
                    if (isBeforeNow(currentDate + amStart)) {
                        PendingIntent sender = PendingIntent.getBroadcast(NotificationService.this, 7, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(sender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, amStart + currentDate, sender);
                    }
                }
                //astamaya
                String pmStartTime;
                // The same city switch picks the sunset field: 0 agenda, 1 organizer, 2 endDate,
                // and any other value keeps organizer.
                if (task != null) {
                    String pmStartDate = task.getOrganizer();
                    switch (new AppPreferences(NotificationService.this).getCity()) {
                        case 0:
                            pmStartDate = task.getAgenda();
                            break;
                        case 1:
                            pmStartDate = task.getOrganizer();
                            break;
                        case 2:
                            pmStartDate = task.getEndDate();
                            break;
                    }

                    // With " pm", TimeParser adds 12 hours unless the hour is 12; "6.40" gives 18
                    // hours 40 minutes, which is 67200000 ms.
                    pmStartTime = pmStartDate + " pm";
                    long pmStart = TimeParser.parseTimeToMillis(pmStartTime);
                    Intent intent = new Intent(NotificationService.this, AsthamayaTimeReciever.class);
                    intent.putExtra("extra", pmStartTime);
                    intent.putExtra("time", currentDate + pmStart);
                    if (isBeforeNow(currentDate + pmStart)) {
                        PendingIntent asthamayaSender = PendingIntent.getBroadcast(NotificationService.this, 8, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(asthamayaSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, pmStart + currentDate, asthamayaSender);
                    }
                }

            }
            //namaskaram
            currentDate = dayStart - advanceTime(settingPreferences, "Namaskaram");
            // Uses the Namaskaram lead time for all five times below.
            if (new AppPreferences(NotificationService.this).loadBoolean("namaskaram")) {
                NamaskaraTimesQuery namaskaraTimesQuery = new NamaskaraTimesQuery();
                // This query takes year, month, day, the reverse of the order passed to
                // loadUdhayaAsthamayam.
                Almanac min_item = namaskaraTimesQuery.loadNamaskaraTimes(NotificationService.this, currentYear, currentMonth, currentDay);
                if (min_item != null) {
                    // Four of the Almanac values are read as pm times and the value from getNaalId
                    // as an am time.
                    String engTime = min_item.getEngDate() + " pm";
                    String malTime = min_item.getMalDate() + " pm";
                    String shakaTime = min_item.getMalMonth() + " pm";
                    String hijraTime = min_item.getEngMonth() + " pm";
                    String todayStartTime = min_item.getNaalId() + " am";
                    long engdiff = TimeParser.parseTimeToMillis(engTime);
                    long maldiff = TimeParser.parseTimeToMillis(malTime);
                    long shakadiff = TimeParser.parseTimeToMillis(shakaTime);
                    long hijradiff = TimeParser.parseTimeToMillis(hijraTime);
                    long todiff = TimeParser.parseTimeToMillis(todayStartTime);
                    Intent engYearIntent = new Intent(NotificationService.this, NamaskaraTimeReciever.class);
                    engYearIntent.putExtra("extra", engTime);
                    engYearIntent.putExtra("time", currentDate + engdiff);
                    if (isBeforeNow(currentDate + engdiff)) {
                        // "type" is added only when the alarm is set and equals the request code,
                        // 1 to 5, so each of the five PendingIntents stays distinct.
                        engYearIntent.putExtra("type", 1);
                        PendingIntent engYearSender = PendingIntent.getBroadcast(NotificationService.this, 1, engYearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(engYearSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, engdiff + currentDate, engYearSender);
                    }
                    Intent malayalamYearIntent = new Intent(NotificationService.this, NamaskaraTimeReciever.class);
                    malayalamYearIntent.putExtra("extra", malTime);
                    malayalamYearIntent.putExtra("time", currentDate + maldiff);
                    if (isBeforeNow(currentDate + maldiff)) {
                        malayalamYearIntent.putExtra("type", 2);
                        PendingIntent malYearSender = PendingIntent.getBroadcast(NotificationService.this, 2, malayalamYearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(malYearSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, maldiff + currentDate, malYearSender);
                    }
                    Intent shakaYearIntent = new Intent(NotificationService.this, NamaskaraTimeReciever.class);
                    shakaYearIntent.putExtra("extra", shakaTime);
                    shakaYearIntent.putExtra("time", currentDate + shakadiff);
                    if (isBeforeNow(currentDate + shakadiff)) {
                        shakaYearIntent.putExtra("type", 3);
                        PendingIntent shakaYearSender = PendingIntent.getBroadcast(NotificationService.this, 3, shakaYearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(shakaYearSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, shakadiff + currentDate, shakaYearSender);
                    }
                    Intent hijraYearIntent = new Intent(NotificationService.this, NamaskaraTimeReciever.class);
                    hijraYearIntent.putExtra("extra", hijraTime);
                    hijraYearIntent.putExtra("time", currentDate + hijradiff);
                    if (isBeforeNow(currentDate + hijradiff)) {
                        hijraYearIntent.putExtra("type", 4);
                        PendingIntent HijraYearSender = PendingIntent.getBroadcast(NotificationService.this, 4, hijraYearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(HijraYearSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, hijradiff + currentDate, HijraYearSender);
                    }
                    Intent noonIntent = new Intent(NotificationService.this, NamaskaraTimeReciever.class);
                    noonIntent.putExtra("extra", todayStartTime);
                    noonIntent.putExtra("time", currentDate + todiff);
                    if (isBeforeNow(currentDate + todiff)) {
                        noonIntent.putExtra("type", 5);
                        PendingIntent noonSender = PendingIntent.getBroadcast(NotificationService.this, 5, noonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        alarmManager.cancel(noonSender);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, todiff + currentDate, noonSender);
                    }
                }
            }
            // The set alarms stay with AlarmManager after the service stops.
            this.stopSelf(); // stopping the service
        }
    }

    /**
     * The lead time saved under one reminder kind's key. The stored value must parse as an int.
     * Values 1 to 5 choose the lead time; any other value leaves it at 0.
     */
    private static long advanceTime(AppPreferences settingPreferences, String key) {
            // Throws NumberFormatException when the stored string is not a whole number.
            int interval = Integer.parseInt(settingPreferences.loadString(key));
            long advanceTime = 0;
            // Setting 2 gives 300000 ms (5 minutes), 3 gives 600000 ms, 4 gives 1800000 ms and 5
            // gives 3600000 ms; 1 gives 0 explicitly.
            switch (interval) {
                case 1:
                    advanceTime = 0;
                    break;
                case 2:
                    advanceTime = 1000 * 60 * 5;

                    break;
                case 3:
                    advanceTime = 1000 * 60 * 10;

                    break;
                case 4:
                    advanceTime = 1000 * 60 * 30;

                    break;
                case 5:
                    advanceTime = 1000 * 60 * 60;
                    break;

            }
            return advanceTime;
    }

    /**
     * Cuts both moments down to whole minutes and returns true only when the given minute is
     * strictly after the current one. A moment within the current minute returns false, because
     * the current time keeps its milliseconds while the given time's are zeroed.
     */
    private static boolean isBeforeNow(Long timePicked) {
        Calendar calenderPickedTime = Calendar.getInstance();
        calenderPickedTime.setTimeInMillis(timePicked);
        calenderPickedTime.set(calenderPickedTime.get(Calendar.YEAR), calenderPickedTime.get(Calendar.MONTH), calenderPickedTime.get(Calendar.DATE), calenderPickedTime.get(Calendar.HOUR_OF_DAY), calenderPickedTime.get(Calendar.MINUTE), 0);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        currentTime.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DATE), currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), 0);
        calenderPickedTime.set(Calendar.MILLISECOND, 0);
        return currentTime.before(calenderPickedTime);
    }

    /**
     * Returns null, so the service cannot be bound and runs only when started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
