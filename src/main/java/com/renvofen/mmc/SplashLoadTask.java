/*
 * Runs the splash wait in the background, then decides how the app starts. doInBackground
 * initializes settings and sleeps until splash.splashDelay has passed since splash.startTime.
 * onPostExecute then runs on the main thread and checks whether the Event table has rows. If it
 * does, on API 23 or later, it requests calendar-read and storage-write permissions when either is
 * missing. Otherwise it calls splash.launchApp directly.
 */
package com.renvofen.mmc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.settings.SettingsInitializer;

final class SplashLoadTask extends AsyncTask {
    final Splash splash;

    SplashLoadTask(Splash splash1){
        super();
        splash = splash1;
    }

    protected final Object doInBackground(Object[] aobj){
        // The result is always null, so onPostExecute receives null.
        return waitSplashDelay();
    }

    protected final void onPostExecute(Object obj){
    	super.onPostExecute((String)obj);
    	// The row count is read and the cursor and database are closed before any branch runs, so
    	// no handle stays open while permissions are requested.
    	CalendarDatabaseHelper helper =  new CalendarDatabaseHelper(splash);
    	SQLiteDatabase db = helper.getWritableDatabase();
    	Cursor c=db.rawQuery("SELECT *  FROM Event", null);
    	boolean hasEvents = c!=null && c.getCount() > 0;
    	if(c!=null) c.close();
    	db.close();

    	if(hasEvents) {
    		// Runtime permissions exist only from API 23, so older versions launch at once.
    		if(Build.VERSION.SDK_INT >=23) {
    			Log.e("Tag "," Marshmallow");
            	if(ActivityCompat.checkSelfPermission(splash, Manifest.permission.READ_CALENDAR)!=PackageManager.PERMISSION_GRANTED ||
            			ActivityCompat.checkSelfPermission(splash, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
            		Log.e("Tag"," First permission deny");
                    String[] permissions = new String[2];
                    permissions[0] = Manifest.permission.READ_CALENDAR;
                    permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    // Request code 200 identifies this request when the result reaches the Splash
                    // activity; launchApp is not called on this path.
                    splash.requestPermissions(permissions, 200);

    	        }
            	else {
                    Log.e("Tag ", " First permission ok");
                    splash.launchApp();
                }
    		}
    		else {
                Log.e("Tag ", "below marshmallow");
                splash.launchApp();
            }
    	}else {
            // With no stored events no permission is needed, so the app launches straight away.
            splash.launchApp();
        }


    }

    private String waitSplashDelay(){
        (new SettingsInitializer(splash)).initialize();
	    try
	    {
	        // Keep the splash screen up until the delay has passed
	        do
	        {
	            // Polls every 100 ms; with splashDelay 2000 and 1950 ms elapsed, one more sleep
	            // runs, so the wait can run up to about 100 ms past the delay.
	            if(System.currentTimeMillis() - splash.startTime >= splash.splashDelay)
	            {
	                break;
	            }
	            Thread.sleep(100L);
	        } while(true);
	    }
	    catch(InterruptedException interruptedexception)
	    {
	    	// An interrupt ends the wait early, and the task still completes normally.
	    	interruptedexception.printStackTrace();    
	    }
	    return null;    
    }

    /**
     * The byte argument is ignored; this only delegates to the one-argument constructor.
     */
    SplashLoadTask(Splash splash1, byte byte0){
        this(splash1);
    }
}
