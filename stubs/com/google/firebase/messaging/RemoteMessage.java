// Stand-in for Firebase RemoteMessage: holds a sender, a data map and an optional notification body.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Firebase, built directly from sender, data and body; null data becomes an empty map.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data != null ? data : new HashMap<String, String>();
        this.notification = notificationBody != null ? new Notification(notificationBody) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
