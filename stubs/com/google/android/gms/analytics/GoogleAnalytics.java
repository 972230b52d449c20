// Stand-in for Google Analytics v4 GoogleAnalytics: sends nothing; every call is a no-op.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    private static final Logger LOGGER = new Logger();

    /**
     * getInstance. The app's instance call ga.a(activity) (reportActivityStart) resolves to this
     * method too; there is nothing to report.
     */
    public static GoogleAnalytics a(Context context) {
        return INSTANCE;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The logger, set up by the app with a(). */
    public static Logger h() {
        return LOGGER;
    }

    public void reportActivityStart(Activity activity) {
    }

    /** reportActivityStop. */
    public void e() {
    }

    /** newTracker(trackingId). */
    public Tracker a(String trackingId) {
        return new Tracker();
    }

    /** newTracker(configuration xml resource). */
    public Tracker a(int configResId) {
        return new Tracker();
    }

    public static class Logger {
        /** Sets the log level. */
        public void a() {
        }
    }
}
