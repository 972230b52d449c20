/*
 * Robolectric tests cover the reminder alarms and notifications, push-token registration against a
 * local stub server, and the share screens. Each test seeds preferences, provider rows or mmcal.db
 * before AppHost.start, then runs services, receivers and buttons by hand and reads the shadows of
 * AlarmManager, NotificationManager and the started activities. openDrawerChild opens a navigation
 * drawer entry by group and child index, and awaitPushStatus polls the PUSH_STATUS preference
 * against a wall-clock deadline of 10000 ms.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.renvofen.mmc.notification.Reminder;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.share.GreetingShare;
import com.renvofen.mmc.share.Share;
import com.renvofen.mmc.share.ShareEventActivity;
import com.renvofen.mmc.stubs.PushServerStub;
import com.renvofen.mmc.year2017.FireBaseInstanceIDListenerService;
import com.renvofen.mmc.year2017.Global;
import com.renvofen.mmc.year2017.MyFirebaseMessagingService;
import com.renvofen.mmc.year2017.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs J35 (daily reminders), J36 (push) and J37 (sharing). */
@RunWith(RobolectricTestRunner.class)
public class RemindersPushShareJobsTest {

    /** The receivers read the clock through Robolectric's, so each alarm can fire at its time. */
    @Test
    @Config(instrumentedPackages = "com.renvofen.mmc.notification.reciever")
    public void remindersAreScheduledWithTheirOwnLeadTimesAndOpenTheReminderScreen() {
        Application app = AppHost.install();
        // As Settings saves them: all three on, lead times 5 min (rahu), 10 (sunrise/sunset), 30 (namaskaram).
        app.getSharedPreferences("mmcal_preferences", 0).edit().putBoolean("rahu", true)
                .putBoolean("udhayam", true).putBoolean("namaskaram", true).putString("Rahu", "2")
                .putString("Udhayam", "3").putString("Namaskaram", "4").commit();
        // Starts only after the preferences are committed, so the app reads the lead times on
        // start.
        AppHost.start();
        Intent service;
        // Skips started services until one whose class name ends in NotificationService. Intents
        // without a component are skipped, and an empty queue ends the loop with null, which the
        // next assertion reports.
        while ((service = shadowOf(app).getNextStartedService()) != null
                && (service.getComponent() == null || !service.getComponent().getClassName().endsWith("NotificationService"))) {
        }
        assertNotNull("Splash starts the reminder service", service);
        // Creating the service schedules the day's alarms.
        Robolectric.buildService(com.renvofen.mmc.notification.NotificationService.class, service).create();

        // 2017-03-15 (Wednesday) from 09:00: rahu 12.34, sunset at Kochi 6.36, prayers 12.37, 3.51,
        // 6.38, 7.46 pm; sunrise and subahi have passed.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(alarms.getScheduledAlarms());
        // Sorts by trigger time, so the times and titles below come in the order of the day.
        Collections.sort(scheduled);
        List<String> times = new ArrayList<>();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            times.add(hm.format(new Date(alarm.triggerAtTime)));
        }
        // Each alarm is the event time minus its lead time. Rahu at 12.34 minus 5 gives 12:29,
        // sunset at 6.36 pm minus 10 gives 18:26, and the prayers at 12.37, 3.51, 6.38 and 7.46 pm
        // minus 30 give 12:07, 15:21, 18:08 and 19:16.
        assertEquals("[12:07, 12:29, 15:21, 18:08, 18:26, 19:16]", times.toString());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        List<String> titles = new ArrayList<>();
        List<Intent> reminders = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Moves the clock to the alarm's time before firing it, so the receivers see their own
            // time as now.
            SystemClock.setCurrentTimeMillis(alarm.triggerAtTime);
            alarms.fireAlarm(alarm);
            // Every alarm must start exactly one Reminder activity and post a notification under
            // the id that the intent carries, with the same title.
            AppHost.settle(0);
            Intent reminder = shadowOf(app).getNextStartedActivity();
            assertEquals(Reminder.class.getName(), reminder.getComponent().getClassName());
            titles.add(reminder.getStringExtra("title"));
            reminders.add(reminder);
            Notification posted = notifications.getNotification(reminder.getIntExtra("id", 0));
            assertEquals(reminder.getStringExtra("title"), posted.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals("[Suhar Time, Rahu, Asar Time, Magrib Time, Asthamayam, Isah Time]", titles.toString());
        assertEquals(6, notifications.size());

        Reminder rahu = AppHost.launch(Reminder.class, reminders.get(1));
        rahu.findViewById(R.id.btn_dismiss_alert).performClick();
        assertTrue(rahu.isFinishing());
        // Dismissing must both finish the screen and clear the notification.
        assertNull(notifications.getNotification(6));
        Reminder isha = AppHost.launch(Reminder.class, reminders.get(5));
        isha.findViewById(R.id.btn_launch_app).performClick();
        // Launching the app goes through Splash.
        assertEquals(Splash.class.getName(), shadowOf(isha).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sunset alarm of the next day, while the first day's notification is still there untapped. */
    @Test
    @Config(instrumentedPackages = "com.renvofen.mmc.notification.reciever")
    public void aLaterSunsetNotificationOpensTheReminderWithItsOwnTime() {
        Application app = AppHost.install();
        app.getSharedPreferences("mmcal_preferences", 0).edit().putBoolean("udhayam", true).commit();
        Calendar sunset = Calendar.getInstance();
        sunset.set(2017, Calendar.MARCH, 15, 18, 36, 0);
        // The first broadcast goes at sunset; the clock then moves one day and one minute ahead,
        // so the second broadcast's "6.37 pm" matches its own time.
        for (String time : new String[] {"6.36 pm", "6.37 pm"}) {
            SystemClock.setCurrentTimeMillis(sunset.getTimeInMillis());
            app.sendBroadcast(new Intent(app, com.renvofen.mmc.notification.reciever.AsthamayaTimeReciever.class)
                    .putExtra("extra", time).putExtra("time", sunset.getTimeInMillis()));
            AppHost.settle(0);
            sunset.add(Calendar.DATE, 1);
            sunset.add(Calendar.MINUTE, 1);
        }
        // The later broadcast's time, not the first one's, must reach both the notification text
        // and the intent that tapping it opens.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(8);
        assertEquals("Time : 6.37 pm", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("6.37 pm", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("time"));
    }

    @Test
    public void pushSwitchRegistersAndUnregistersTheTokenAndAMessageOpensTheApp() throws Exception {
        PushServerStub server = PushServerStub.start();
        // Routing HTTP through the stub server lets registration and unregistration be observed as
        // its token map.
        server.useAsHttpProxy();
        Application app = AppHost.install();
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9e1a7b2d4c60");
            app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("INAPPPURCHASE", true).commit();
            MainActivity main = AppHost.start();
            // Firebase hands the app its token (token refresh): the app keeps it and registers it.
            Robolectric.buildService(FireBaseInstanceIDListenerService.class).create().get().onTokenRefresh();
            String token = app.getSharedPreferences("MyPREFERENCES", 0).getString("FCMtoken", null);
            // Registration completes asynchronously, so the test polls PUSH_STATUS until it reads
            // 1.
            awaitPushStatus(main, 1);
            assertEquals(Collections.singletonList(token), new ArrayList<>(server.getTokens().values()));

            // Group 4, child 0 opens Settings; the push row must be visible and checked after
            // registration.
            openDrawerChild(main, 4, 0); // Settings
            CheckBox push = (CheckBox) main.findViewById(R.id.check_push);
            assertEquals(View.VISIBLE, main.findViewById(R.id.push_continer).getVisibility());
            assertTrue(push.isChecked());
            // Unchecking must set the status to 0 and empty the server's tokens; checking again
            // must register the same token.
            push.performClick();
            awaitPushStatus(main, 0);
            assertTrue(server.getTokens().isEmpty());
            push.performClick();
            awaitPushStatus(main, 1);
            assertEquals(Collections.singletonList(token), new ArrayList<>(server.getTokens().values()));
        } finally {
            // Runs even on failure. The message check below then runs after the stub server has
            // stopped.
            app.getSharedPreferences("PREFERENCE", 0).edit().remove("INAPPPURCHASE").commit();
            server.stop();
        }

        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The data value under "message" becomes the text of notification 0, and tapping it opens
        // Splash.
        messaging.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("message", "Vishu on 14 April"), null));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Vishu on 14 April", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Splash.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void shareScreensStartTheirShareIntents() {
        Application app = AppHost.install();
        // Registers two share-target packages as installed.
        for (String pkg : new String[] {"com.whatsapp", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity main = AppHost.start();

        // A birthday today, as the organizer keeps it: a calendar event and its category row.
        Calendar at = Calendar.getInstance();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, "Anu" + Global.EVENT_TITLE_POSTFIX);
        // The event starts one hour (3600000 ms) and ends two hours (7200000 ms) after the current
        // time.
        event.put(CalendarContract.Events.DTSTART, at.getTimeInMillis() + 3600000);
        event.put(CalendarContract.Events.DTEND, at.getTimeInMillis() + 7200000);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, at.getTimeZone().getID());
        Uri uri = app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mmcal.db").getPath(), null, 0);
        // Links the provider's new event id (the insert URI's last segment) to category 4 in the
        // app's Event table.
        db.execSQL("INSERT INTO Event (I_CategoryID, I_CalendarEventID, I_CalendarID) VALUES (4, ?, 1)",
                new Object[] {uri.getLastPathSegment()});
        db.close();

        openDrawerChild(main, 4, 1); // birthday greetings popup
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) popup.findViewById(R.id.greeting_recyclerview);
        // Measuring and laying out the list makes RecyclerView create its child views; child 1 is
        // the row expected to hold the birthday.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        assertEquals("Anu", ((TextView) ((ViewGroup) row.findViewById(R.id.layout_greetings)).getChildAt(0)).getText().toString());
        row.findViewById(R.id.layout_greetings).performClick();
        row.findViewById(R.id.whatsapp).performClick();
        // The started intent is a wrapper whose EXTRA_INTENT holds the real share intent, with its
        // target package and the stock birthday text.
        Intent whatsapp = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(app.getString(R.string.today_birthday_share), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.mail).performClick();
        Intent mailGreeting = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mailGreeting.getDataString().startsWith("mailto:?subject=Birthday Greeting"));
        popup.dismiss();

        openDrawerChild(main, 4, 2); // Share
        Share share = AppHost.launch(Share.class, shadowOf(main).getNextStartedActivity());
        share.findViewById(R.id.fb).performClick();
        assertTrue(shadowOf(share).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/sharer"));
        share.findViewById(R.id.twt).performClick();
        // Nothing is posted here: a "Message not posted" toast appears and the "Sharing.."
        // progress dialog is no longer showing.
        AppHost.settle(100);
        assertEquals("Message not posted", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "Sharing.." progress
        share.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        Intent open = new Intent().putExtra("date", "14-04-2017").putExtra("title", "Vishu" + Global.EVENT_TITLE_POSTFIX).putExtra("discription", "Kani at dawn");
        ShareEventActivity shareEvent = AppHost.launch(ShareEventActivity.class, open);
        shareEvent.findViewById(R.id.mail).performClick();
        Intent mailEvent = shadowOf(shareEvent).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The title loses its postfix, and the body is the date, an encoded newline (%0A) and the
        // description with its spaces encoded as %20.
        assertEquals("mailto:?subject=Vishu&body=14-04-2017%0AKani%20at%20dawn", mailEvent.getDataString());
        for (int button : new int[] {R.id.whatsapp, R.id.twt}) {
            shareEvent.findViewById(button).performClick();
            Intent sent = shadowOf(shareEvent).getNextStartedActivity();
            // These buttons start the share intent directly, with no wrapper, for the target
            // package. The text joins the title, date and description with newlines.
            assertEquals(button == R.id.twt ? "com.twitter.android" : "com.whatsapp", sent.getPackage());
            assertEquals("Vishu\n14-04-2017\nKani at dawn", sent.getStringExtra(Intent.EXTRA_TEXT));
        }

        GreetingShare greeting = AppHost.launch(GreetingShare.class, new Intent().putExtra("sharetxt", "Happy Vishu"));
        greeting.findViewById(R.id.mail).performClick();
        Intent mailText = shadowOf(greeting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mailText.getDataString(), mailText.getDataString().endsWith("&body=Happy%20Vishu"));
    }

    /**
     * Expands the group, converts the packed child position to a flat list position and clicks
     * that item. It then advances the main looper 300 ms for the drawer's delayed fragment change
     * before settling.
     */
    private static void openDrawerChild(MainActivity main, int group, int child) {
        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.left_drawer);
        drawer.expandGroup(group);
        int flat = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        drawer.performItemClick(null, flat, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the drawer's fragment delay
        AppHost.settle(300);
    }

    /**
     * Polls with AppHost.settle(50) until the status matches or 10000 ms of wall-clock time have
     * passed. The final assertion then reports the status actually stored.
     */
    private static void awaitPushStatus(MainActivity main, int status) {
        long end = System.currentTimeMillis() + 10000;
        while (AppPreferences.loadDefaultInt("PUSH_STATUS", main) != status && System.currentTimeMillis() < end) {
            AppHost.settle(50);
        }
        assertEquals(status, AppPreferences.loadDefaultInt("PUSH_STATUS", main));
    }
}
