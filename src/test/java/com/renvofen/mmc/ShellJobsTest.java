/*
 * Walks the app shell through Robolectric as a user meets it: start-up and the calendar
 * permission, drawer navigation and back, settings, the purchased and unpaid states, the licence
 * dialogs, the offline ad popup and the drawer extras. Each test installs through AppHost and
 * starts MainActivity. It then acts through open, which taps drawer rows and lets the looper run,
 * and through answer, which launches the picker a fragment started and feeds its result back.
 * content() reads the fragment in content_frame. Results are read from the "PREFERENCE" and
 * "PREFERENCES" shared preferences, AppPreferences, mmcal.db, the calendar provider and
 * Robolectric's shadows of toasts, dialogs and started intents.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.a.a.b;
import com.renvofen.mmc.dialog.GreetingDialog;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.settings.CitySelector;
import com.renvofen.mmc.settings.ReminderTimingActivity;
import com.renvofen.mmc.share.Share;
import com.renvofen.mmc.year2017.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1–J7: start, drawer, settings, purchase, licence, ads and the drawer extras, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * j1 denies both of these permissions at the start of each round and grants them in the
     * second.
     */
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Taps a drawer row as the user does: the group (expanding it if it has children), then the child (1-based). */
    private static void open(MainActivity main, int group, int child) {
        ExpandableListView list = main.drawerList;
        // A group click toggles expansion, so the group is clicked only to open it or when child
        // is 0; clicking an already open group would collapse it and hide the child.
        if (child == 0 || !list.isGroupExpanded(group)) {
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        }
        if (child > 0) {
            // For example, open(main, 3, 2) on a collapsed group 3 clicks the group, then the
            // child at index 1, which j2's table shows is VisheshaDivasangalFragment.
            list.performItemClick(null,
                    list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child - 1)), 0);
        }
        // Idling the looper for 400 ms and then settling lets the drawer's posted work and the
        // fragment transaction finish before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppHost.settle(100);
    }

    private static Object content(Activity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The picker the fragment started answers, and its answer goes back to the fragment. */
    private static <T extends Activity> void answer(MainActivity main, Class<T> picker, int button) {
        // getNextStartedActivity also removes the intent from the queue, so each call sees only
        // what was started since the last one.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        T screen = AppHost.launch(picker, request);
        screen.findViewById(button).performClick();
        // The picker must finish after one tap, or no result would be ready to hand back.
        assertTrue(screen.isFinishing());
        // The result goes to MainActivity, which passes it on to the fragment that started the
        // picker.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.settle(100);
    }

    @Test
    public void j1SecondRunAndThePermissionRequestReachMainActivity() {
        Application app = AppHost.install();
        AppHost.start();
        // The second start is the app's second run, and it must land on the month view.
        assertTrue(content(AppHost.start()) instanceof MonthViewFragment);

        // Flags 0 is SQLiteDatabase.OPEN_READWRITE, which the insert needs.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mmcal.db").getPath(), null, 0);
        db.execSQL("INSERT INTO Event (I_CategoryID, I_CalendarEventID, I_CalendarID) VALUES (1, 1, 1)");
        db.close();
        for (boolean grant : new boolean[] {false, true}) {
            // Permissions are denied at the start of each round, so the splash screen has a reason
            // to ask for them.
            shadowOf(app).denyPermissions(CALENDAR_PERMISSIONS);
            Splash splash = AppHost.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
            // Waits up to 100 rounds of 100 ms for the splash screen to request the permissions.
            for (int i = 0; i < 100 && shadowOf(splash).getLastRequestedPermission() == null; i++) {
                AppHost.settle(100);
            }
            assertEquals(200, shadowOf(splash).getLastRequestedPermission().requestCode);
            if (grant) {
                shadowOf(app).grantPermissions(CALENDAR_PERMISSIONS);
            }
            // The results array is all zeros, which is PERMISSION_GRANTED, in both rounds. Only
            // the permissions set on the shadow application differ between the rounds.
            splash.onRequestPermissionsResult(200, CALENDAR_PERMISSIONS, new int[2]);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The toast is expected exactly when permissions were left denied, and in both rounds
            // MainActivity is still started.
            assertEquals(!grant, "Need to allow permission for calendar events..".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting the toasts keeps the first round's message from satisfying the second
            // round's check.
            ShadowToast.reset();
        }
    }

    @Test
    public void j2DrawerOpensEachScreenAndBackReturnsToTheMonthView() {
        AppHost.install();
        MainActivity main = AppHost.start();
        // Each row is {group, child, expected screen}, and child 0 clicks the group alone.
        // Activities are checked as started intents, fragments as the content of content_frame.
        Object[][] table = {
                {0, 0, MonthViewFragment.class}, {1, 0, OrganizerFragment.class}, {2, 0, WeatherFragment.class},
                {3, 1, PanchangamFragment.class}, {3, 2, VisheshaDivasangalFragment.class},
                {3, 3, SpecialDaysFragment.class}, {3, 4, HolidayListFragment.class}, {3, 5, MuhurthamFragment.class},
                {3, 6, TableFragment.class}, {3, 7, SunTimesFragment.class}, {3, 8, NjattuvelaFragment.class},
                {3, 9, EclipseFragment.class}, {3, 10, BirthdayListFragment.class},
                {3, 11, AdvancedSearchFragment.class}, {3, 12, JumpToDate.class}, {4, 1, SettingsFragment.class}};
        for (Object[] row : table) {
            open(main, (Integer) row[0], (Integer) row[1]);
            Class<?> screen = (Class<?>) row[2];
            if (Activity.class.isAssignableFrom(screen)) {
                assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertTrue(screen.getSimpleName(), screen.isInstance(content(main)));
            }
        }
        // The first back press leaves the last screen for the month view; a second press on the
        // month view asks to exit.
        main.onBackPressed();
        AppHost.settle(200);
        assertTrue(content(main) instanceof MonthViewFragment);
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertTrue(main.isFinishing());

        // With the Kooduthal group left open (as a rotation restores it), an extra of the last group
        // closes it, so the row checked is that group's own.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(controller.get(), 3, 0);
        // recreate() restores the drawer with group 3 still expanded, as after a rotation.
        MainActivity turned = controller.recreate().get();
        assertTrue(turned.drawerList.isGroupExpanded(3));
        // Group 4 is collapsed, so open() clicks it before child index 2, and the click on group 4
        // collapses group 3.
        open(turned, 4, 3);
        assertFalse(turned.drawerList.isGroupExpanded(3));
        // The expected position is computed after group 3 has closed, so it is group 4's own row
        // and not a row shifted by group 3's children.
        assertEquals(turned.drawerList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(4)),
                turned.drawerList.getCheckedItemPosition());
    }

    @Test
    public void j3SettingsChangeTheirPreferencesAndWhatReadsThem() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        open(main, 4, 1);
        SettingsFragment settings = (SettingsFragment) content(main);
        View root = settings.getView();
        AppPreferences prefs = new AppPreferences(app);

        root.findViewById(R.id.btn_malabar_calendar).performClick();
        // Each calendar button stores its own table name, so the second click must overwrite the
        // first.
        assertEquals("VISHESHADIVASANGAL_MALABAR_TABLE", prefs.getCalendarTable());
        root.findViewById(R.id.btn_travancore_calendar).performClick();
        assertEquals("VISHESHADIVASANGAL_TRAVANCORE_TABLE", prefs.getCalendarTable());

        // The text colour is read before the theme change so the dark theme's effect on the
        // small-font button can be seen.
        int whiteText = settings.smallFontButton.getCurrentTextColor();
        root.findViewById(R.id.btn_theme_dark).performClick();
        AppHost.settle(200);
        assertEquals(0, prefs.getTheme());
        assertNotEquals(whiteText, settings.smallFontButton.getCurrentTextColor());

        settings.smallFontButton.performClick();
        assertEquals("small", AppPreferences.loadDefaultString("font", app));

        // Each row lists the checkbox, the "remind me" text that opens the timing picker, and the
        // text showing the chosen timing.
        int[][] reminders = {
                {R.id.check_rahu_notify, R.id.txv_remindme_rahu, R.id.txv_remind_result_rahu},
                {R.id.check_namaskaram_notify, R.id.txv_remindme_namaz, R.id.txv_remind_result_namaz}};
        String[] keys = {"Rahu", "Namaskaram"};
        for (int i = 0; i < 2; i++) {
            root = settings.getView();
            root.findViewById(reminders[i][0]).performClick();
            // The on/off flag is stored under the lower-case key and the timing under the
            // capitalised one.
            assertTrue(prefs.loadBoolean(keys[i].toLowerCase()));
            root.findViewById(reminders[i][1]).performClick();
            answer(main, ReminderTimingActivity.class, R.id.min10_btn);
            // min10_btn stores code "3"; in CalendarUtils, code 3 maps to 10 minutes (0, 5, 10 for
            // codes 1 to 3), matching the "10 min before" label.
            assertEquals("3", prefs.loadString(keys[i]));
            assertEquals("10 min before", text(settings.getView(), reminders[i][2]));
        }

        settings.getView().findViewById(R.id.check_udhayam_notify).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(CitySelector.class.getName(), request.getComponent().getClassName());
        // A cancelled city pick must leave udhayam off.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.loadBoolean("udhayam"));
        settings.getView().findViewById(R.id.check_udhayam_notify).performClick();
        answer(main, CitySelector.class, R.id.city2);
        assertTrue(prefs.loadBoolean("udhayam"));
        assertEquals(2, prefs.getCity());
        // City 2 is stored as 2, and the settings label names it in brackets.
        assertEquals("Udhaya /Asthamaya Timings (Trivandrum)", text(settings.getView(), R.id.textView11));

        // push_continer stays hidden while the app is unpaid; j6 checks that it shows once
        // purchased.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.push_continer).getVisibility());
        // HelpReset returns to the month view with the help overlay shown and sets "firstweekview"
        // in the "PREFERENCES" file.
        settings.getView().findViewById(R.id.HelpReset).performClick();
        AppHost.settle(300);
        assertTrue(content(main) instanceof MonthViewFragment);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.help_overlay_one_layout));
        assertTrue(app.getSharedPreferences("PREFERENCES", 0).getBoolean("firstweekview", false));
    }

    @Test
    public void j3UdhayamCityPickStartsTheReminderServiceAgain() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        open(main, 4, 1);
        ((SettingsFragment) content(main)).getView().findViewById(R.id.check_udhayam_notify).performClick();
        // getNextStartedService removes each intent it returns, so the empty loop drains every
        // service started so far; the next one can only come from the city pick.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // Once the city is chosen and udhayam is on, the reminder service runs again to set its alarms.
        answer(main, CitySelector.class, R.id.city2);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(com.renvofen.mmc.notification.NotificationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void j4PurchaseRestoresCancelsAndStaysUnpaid() {
        Application app = AppHost.install();
        SharedPreferences purchase = app.getSharedPreferences("PREFERENCE", 0);
        // Sets up an owned "adfree" item for this app's package. finally clears it to null so
        // later tests start unpaid.
        b.setOwnedForTest("{\"productId\":\"adfree\",\"packageName\":\"" + app.getPackageName()
                + "\",\"orderId\":\"o1\",\"purchaseToken\":\"t1\","
                + "\"developerPayload\":\"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ\"}");
        try {
            MainActivity main = AppHost.start();
            // Starting MainActivity reads the owned item and records the purchase in
            // "INAPPPURCHASE".
            assertTrue(purchase.getBoolean("INAPPPURCHASE", false));
            assertEquals(View.GONE, main.addFreeButton.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.adview_footer_layout).getVisibility());

            main.cancelPurchaseButton.performClick();
            AppHost.settle(500);
            // The toast text is matched exactly, including its trailing space.
            assertEquals("in App canceled ", ShadowToast.getTextOfLatestToast());
            assertFalse(purchase.getBoolean("INAPPPURCHASE", true));
            assertEquals(View.VISIBLE, main.addFreeButton.getVisibility());

            main.addFreeButton.performClick();
            Intent buy = shadowOf(main).getNextStartedActivity();
            assertEquals(InAppPurchase.class.getName(), buy.getComponent().getClassName());
            // InAppPurchase finishes at once under test, and the flag stays false, so the app
            // remains unpaid.
            assertTrue(AppHost.launch(InAppPurchase.class, buy).isFinishing());
            assertFalse(purchase.getBoolean("INAPPPURCHASE", true));
            main.cancelPurchaseButton.performClick();
            AppHost.settle(200);
            // With nothing owned any more, a second cancel gets its own message.
            assertEquals("No purchase to cancel", ShadowToast.getTextOfLatestToast());

            open(main, 4, 1);
            View settings = ((SettingsFragment) content(main)).getView();
            // While unpaid, the settings screen shows the ad footer and hides push_continer.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.adview_footer_layout).getVisibility());
            assertEquals(View.GONE, settings.findViewById(R.id.push_continer).getVisibility());
        } finally {
            b.setOwnedForTest(null);
        }
    }

    @Test
    public void j5LicenceCheckRefusesThenRetriesOrQuits() {
        AppHost.install();
        LicenceCheck check = AppHost.launch(LicenceCheck.class, new Intent());
        // Launching LicenceCheck under test leads straight to the refused dialog.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertEquals("This application is not licensed. Please purchase it from Google Play.",
                shadowOf(refused).getMessage().toString());

        // A licence server asking to retry (291) gets the Retry dialog; Retry checks again and is refused again.
        check.showRetryDialog(true);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(refused, retry);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        // Retry runs the check again, and the same refused dialog becomes the latest again.
        assertEquals(refused, ShadowAlertDialog.getLatestAlertDialog());
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(100);
        assertTrue(check.isFinishing());
    }

    @Test
    public void j6OfflinePopupAfterPageTurnsAndNoFooterWhenPurchased() {
        Application app = AppHost.install();
        // A null active network makes the app offline for the whole test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = AppHost.start();
        // offline, the month view's footer shows the app's own ad image
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview_footer_layout).getVisibility());
        SharedPreferences purchase = app.getSharedPreferences("PREFERENCE", 0);
        // Before any purchase flow the key is absent, not merely false.
        assertFalse(purchase.contains("INAPPPURCHASE"));
        int turns = 0;
        // Turns pages, at most 6 times, until the latest dialog has a close button, which marks
        // the popup.
        while (turns < 6 && ShadowDialog.getLatestDialog().findViewById(R.id.img_close) == null) {
            main.findViewById(R.id.mright).performClick();
            turns++;
        }
        // The month view's opening is the first ad call; the popup comes with the fourth.
        assertEquals(3, turns);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.img_close).performClick();
        assertFalse(popup.isShowing());

        // commit writes synchronously, so the settings screen opened next already reads the
        // purchase.
        purchase.edit().putBoolean("INAPPPURCHASE", true).commit();
        open(main, 4, 1);
        View settings = ((SettingsFragment) content(main)).getView();
        assertEquals(View.GONE, settings.findViewById(R.id.adview_footer_layout).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.push_continer).getVisibility());
    }

    @Test
    public void j7DrawerExtrasListBirthdaysAndStartTheirIntents() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();
        // The event is placed today at 10:00 so the greeting list for today includes it.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, "Anu's birthday");
        event.put(CalendarContract.Events.DTSTART, today.getTimeInMillis());
        // The event lasts one hour: 3600000 ms.
        event.put(CalendarContract.Events.DTEND, today.getTimeInMillis() + 3600000L);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, today.getTimeZone().getID());
        long id = ContentUris.parseId(app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mmcal.db").getPath(), null, 0);
        // Category 4 in the app's Event table links the new calendar event id to the app.
        db.execSQL("INSERT INTO Event (I_CategoryID, I_CalendarEventID, I_CalendarID) VALUES (4, ?, 1)", new Object[] {id});
        db.close();

        open(main, 4, 2);
        Dialog greetings = ShadowDialog.getLatestDialog();
        assertTrue(greetings instanceof GreetingDialog);
        RecyclerView list = (RecyclerView) greetings.findViewById(R.id.greeting_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        String pkg = app.getPackageName();
        // Each entry is the expected prefix for drawer children 3 to 7 in turn, indexed by child -
        // 3.
        String[] started = {Share.class.getName(), "market://details?id=" + pkg, "mailto:support@calendar.example",
                "http://m.calendar.example/content/about-us.html", "http://m.calendar.example/content/privacy.html"};
        for (int child = 3; child <= 7; child++) {
            open(main, 4, child);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Share requests come wrapped in a chooser, so the inner intent in EXTRA_INTENT is the
            // one compared.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // An explicit intent is compared by class name, and others by their data URI.
            String what = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
            assertTrue(what, what.startsWith(started[child - 3]));
        }
        open(main, 4, 8);
        // Child 8 shows a dialog instead of starting an activity, so only the dialog's title is
        // checked.
        assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
