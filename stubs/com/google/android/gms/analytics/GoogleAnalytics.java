// Stand-in for Google Analytics v4 GoogleAnalytics: sends nothing; every call is a no-op.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    private static final Logger LOGGER = new Logger();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The logger, set up by the app with setLogLevel(). */
    public static Logger getLogger() {
        return LOGGER;
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop() {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** From a configuration xml resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public static class Logger {
        public void setLogLevel() {
        }
    }
}
