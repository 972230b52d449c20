// Stand-in for comScore Analytics: keeps the configured clients; start() measures and sends nothing.
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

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
        private final List<PublisherConfiguration> clients = new ArrayList<PublisherConfiguration>();

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
        }
    }
}
