/*
 * An application class that sets up crash reporting, analytics and app-wide lifecycle tracking.
 * onCreate starts the comScore analytics client, registers a connectivity receiver and registers
 * itself for activity lifecycle callbacks. Those callbacks write the shared static lifecycleState
 * and inBackground fields. onTrimMemory marks the app as in the background when the last recorded
 * state was Stop or Pause. CalendarUtils.popupFlag is assigned the network state only while it is
 * null, either by the receiver or on an activity resume. getTracker creates Google Analytics
 * trackers lazily and caches one per TrackerType.
 */
package com.renvofen.mmc.year2017;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.CalendarUtils;

import java.util.HashMap;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * ACRA settings: crash reports are posted as JSON, and the user sees a toast.
 */
@ReportsCrashes(formKey = "", 
		httpMethod = HttpSender.Method.POST,
		reportType = HttpSender.Type.JSON,
		formUri = "http://crash-reports.example/receiveCrashReport",
		formUriBasicAuthLogin = "yourlogin",
		formUriBasicAuthPassword = "y0uRpa$$w0rd",
		resToastText = R.string.crash_toast_text,
		mode = ReportingInteractionMode.TOAST
)


public class ManoramaCalendar extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

	public static int launchCount=0;
	/**
	 * Holds one tracker per TrackerType, filled on first request by getTracker.
	 */
	HashMap <TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
	private static String TAG=ManoramaCalendar.class.getName();
	private Activity currentActivity = null;
	/**
	 * Name of the last lifecycle callback seen for any activity; onTrimMemory compares it with
	 * Stop and Pause.
	 */
	public static String lifecycleState = "";
	public static boolean inBackground = false;
	Context appContext;
	AlertDialog alertDialog;
	/**
	 * Synchronized so concurrent callers asking for the same type share one tracker. APP_TRACKER
	 * uses a property id, GLOBAL_TRACKER uses the global_tracker XML config, and any other type
	 * uses the ecommerce config.
	 */
	public final synchronized Tracker getTracker(TrackerType trackerType) {
		if (!trackers.containsKey(trackerType)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			GoogleAnalytics.getLogger().setLogLevel();

			Tracker t;
			if (trackerType == TrackerType.APP_TRACKER) {
				t = analytics.newTracker("UA-00000000-0");
				
			} else if (trackerType == TrackerType.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			t.enableAdvertisingIdCollection(true);
			trackers.put(trackerType, t);

		}
		return trackers.get(trackerType);
	}
	
	@Override
	public void onCreate() {
		
		super.onCreate();
        PublisherConfiguration myPublisherConfig1 = new PublisherConfiguration.Builder()
                .publisherSecret(CalendarUtils.keyHash)
                .publisherId(CalendarUtils.accountId)
                .build();
        
        Analytics.getConfiguration().addClient(myPublisherConfig1);
        Analytics.start(getApplicationContext());
		
        // Connectivity broadcasts can give popupFlag its first value before any activity resumes.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		registerActivityLifecycleCallbacks(this);
		// onActivityResumed passes appContext to isNetworkAvailable.
		appContext=this;
		
	}
	
	 /**
	  * Returns true only when an active network exists and reports itself connected; no active
	  * network gives false.
	  */
	 public static boolean isNetworkAvailable(Context ctx) {
		  ConnectivityManager connectivityManager 
		        = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		  return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		 }
	 
	    /**
    	 * Receives changes in the network availability.
    	 */
    	public final BroadcastReceiver connectivityReceiver=new BroadcastReceiver() {

		    	@Override
		    	public void onReceive(final Context context, final Intent intent) {
		    		// Assigned only while null, so the first known network state is kept and later
		    		// changes are ignored here.
		    		if(CalendarUtils.popupFlag==null){
	    				CalendarUtils.popupFlag=isNetworkAvailable(context);
	    				
	    			}
		    	}
		    };
		    
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		
		inBackground=false;
		lifecycleState="Create";
	}
	@Override
	public void onActivityStarted(Activity activity) {
		
		lifecycleState = "Start";
	}
	@Override
	public void onActivityResumed(Activity activity) {
		// While CalendarUtils.changedFlag is set, every activity that resumes is finished at once,
		// and none of the state below is updated.
		if(CalendarUtils.changedFlag){
			activity.finish();
		}else{
			lifecycleState = "Resume";
			currentActivity = activity;
			// An open alertDialog is dismissed on both resume and pause.
			if(alertDialog!=null&&alertDialog.isShowing()){
				alertDialog.dismiss();
    		}
			if(CalendarUtils.popupFlag==null){
				CalendarUtils.popupFlag=isNetworkAvailable(appContext);
				
			}
		}
		
	}
	@Override
	public void onActivityPaused(Activity activity) {
		lifecycleState = "Pause";
		
		if(alertDialog!=null&&alertDialog.isShowing()){
			alertDialog.dismiss();
		}
	}
	@Override
	public void onActivityStopped(Activity activity) {
		lifecycleState = "Stop";
	}
	
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		
	}
	
	@Override
	public void onActivityDestroyed(Activity activity) {
		
		// Destroying an activity clears the background mark, just as creating one does.
		inBackground=false;
		lifecycleState = "Destroy";
	}
	
	@Override
	public void onTrimMemory(int level) {
	
		
		// inBackground becomes true only when the last callback was Stop or Pause. For example, a
		// Resume followed by a trim leaves it false.
		if(lifecycleState.equals("Stop")||lifecycleState.equals("Pause")){
			inBackground = true;
		}
		super.onTrimMemory(level);
	}
	
	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
	    // by the time onCreate runs.
	    MultiDex.install(this);
	}
}
