/*
 * Splash screen that prepares shared state and then opens the next screen. onCreate resets the ad
 * counter, stores current connectivity in CalendarUtils.popupFlag, and binds to the in-app billing
 * service on the first launch only. Each onResume deletes temporary files, clears static fields
 * and runs SplashLoadTask with this activity. launchApp starts three background services, then
 * opens DayView for a push-notification launch or otherwise MainActivity, the latter only while
 * canNavigate is true; onPause clears that flag, and onResume and the permission callback set it
 * again.
 */
package com.renvofen.mmc;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.notification.NotificationService;
import com.renvofen.mmc.organizer.calendarSyncService;
import com.renvofen.mmc.organizer.oneTimeProcessService;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class Splash extends Activity {
    // Handler for navigating splash
    protected boolean enabled = true;
    // Time to wait in millis
    protected int splashDelay = 1500;
    /**
     * Set to the current time in onResume just before SplashLoadTask runs.
     */
    protected long startTime = 0l;
    IInAppBillingService iapHelper;
    boolean permissionsRequested = false;
    Context context;
    /**
     * Cleared in onPause; while false, launchApp does not open MainActivity.
     */
    boolean canNavigate;
    /**
     * Holds the frmnoti extra; the value frmpushnotification sends launchApp to DayView.
     */
    String pushSource;
    /**
     * Non-null only when the first-launch bind happened, so onDestroy unbinds only then.
     */
    ServiceConnection billingConnection;
    AlertDialog dialog;

    /**
     * Sends the given hit map on the ECOMMERCE_TRACKER of the application object.
     */
    static void sendEcommerceHit(Splash splash, Map map) {
        ((ManoramaCalendar) splash.getApplication()).getTracker(TrackerType.ECOMMERCE_TRACKER).send(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hide title bar
        super.onCreate(savedInstanceState);
        Log.e("Tag ", "test Splash 1");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        Log.e("Tag ", "test Splash 2");
        context = this;
        canNavigate = true;
        Bundle bundleExtras = getIntent().getExtras();
        if (bundleExtras != null) {
            pushSource = bundleExtras.getString("frmnoti");
        }
        Log.e("Tag ", "test Splash 3");
        CalendarUtils.store.resetAdCounter();
        Log.e("Tag ", "test Splash 4");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean internetOutside = activeNetwork != null && activeNetwork.isConnected();
        // This overwrites CalendarUtils.popupFlag on every launch, so navigateTo in MainActivity will
        // not sample connectivity again.
        CalendarUtils.popupFlag = internetOutside;
        // Bind to the billing service only on the first launch
        if (getApplicationContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("first_launchapp_purchase", true)) {
            // The flag is written before binding, so the bind is attempted on the first launch
            // only, whatever its outcome.
            getApplicationContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_launchapp_purchase", false).commit();
            billingConnection = new BillingServiceConnection(this);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // An explicit package is set because Android 5.0 and later reject bindService with an
            // implicit intent.
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so secondary dex files are loaded before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Tag ", "On Resume");
        // Temporary files are deleted only when headerText is set; both text fields are nulled
        // afterwards in every case.
        if (CalendarUtils.headerText != null) {
            try {
                String PATH = "data/data/" + getApplicationContext().getPackageName()
                        + "/tempDir/";
                File file = new File(PATH);
                // File.list returns null when the directory is missing or unreadable, hence the
                // check.
                String[] files = file.list();
                if (files != null) {

                    try {
                        for (int k = 0; k < files.length; k++) {
                            File temp = new File(file, files[k]);
                            temp.delete();
                            CalendarUtils.footerText = null;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (NullPointerException e) {

            }
        }
        CalendarUtils.footerText = null;
        CalendarUtils.headerText = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!canNavigate) {
            canNavigate = true;
        }
        // Clears the static database list and upgrade flag on each resume, before the load task
        // runs.
        DatabaseManager.dbList = null;
        DatabaseManager.upgradeNeeded = false;
        AppPreferences.loadDefaultInt("PUSH_STATUS",
                getApplicationContext());
        startTime = System.currentTimeMillis();
        new SplashLoadTask(this)
                .execute();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // canNavigate is set again because the permission dialog pauses the activity and onPause
        // clears it; both outcomes then call launchApp, a denial only adding a toast.
        canNavigate = true;
        permissionsRequested = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            Log.e("Tag ", " second permission ok");
            launchApp();
        } else {
            Log.e("Tag ", " second permission deny");
            Toast.makeText(this, "Need to allow permission for calendar events..", Toast.LENGTH_SHORT).show();
            launchApp();
        }
    }

    /**
     * This method will launch the App main screen
     */
    public final void launchApp() {
        Log.e("Tag ", "launch app");
        Intent notificationServiceIntent = new Intent(this, NotificationService.class);
        notificationServiceIntent.setFlags(Service.START_STICKY);
        this.startService(notificationServiceIntent);
        Intent calendarSyncIntent = new Intent(this, calendarSyncService.class);
        calendarSyncIntent.setFlags(Service.START_STICKY);
        this.startService(calendarSyncIntent);
        //starting onetime  process
        Intent oneTimeProcessIntent = new Intent(this, oneTimeProcessService.class);
        oneTimeProcessIntent.setFlags(Service.START_STICKY);
        this.startService(oneTimeProcessIntent);
        // A push launch goes to DayView with today's date formatted as yyyy-MM-dd and the
        // frmsplash marker, whatever canNavigate holds.
        if (pushSource != null && pushSource.equals("frmpushnotification")) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String formattedDate = dateFormat.format(date);
            Intent intent = new Intent(getApplicationContext(), DayView.class);
            intent.putExtra("passdate", formattedDate);
            intent.putExtra("frmsplash", "fromsplash");
            startActivity(intent);
            finish();
        } else {
            // While paused, MainActivity is not started and Splash stays; onResume sets
            // canNavigate again and reruns the load task.
            if (canNavigate) {
                Intent intent;
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }


    @Override
    public void onBackPressed() {
        //disabling back button press on splash
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingConnection != null) {
            unbindService(billingConnection);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing dismisses the dialog and blocks navigation until the next onResume.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        canNavigate = false;
    }

}
