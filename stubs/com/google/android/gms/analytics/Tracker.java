// Stand-in for the Google Analytics v4 Tracker: sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /** enableAdvertisingIdCollection. */
    public void a(boolean enabled) {
    }

    /** setScreenName. */
    public void a(String screenName) {
    }

    /** send. */
    public void a(Map<String, String> hit) {
    }

    public void send(Map<String, String> hit) {
    }
}
