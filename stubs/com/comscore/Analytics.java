// Stand-in for comScore Analytics: the configured clients are dropped; start() measures and sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {

    private static final Configuration CONFIGURATION = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
    }

    public static final class Configuration {
        public void addClient(PublisherConfiguration client) {
        }
    }
}
