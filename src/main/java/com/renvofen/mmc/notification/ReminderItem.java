/*
 * Mutable holder for one reminder: time text, title and two millisecond values.
 * NotificationService reads title and timeMillis directly through package access, adding
 * timeMillis to the day's base.
 */
package com.renvofen.mmc.notification;

final public class ReminderItem {
    String timeText;
    long timeMillis;
    String title;
    long alarmMillis;


    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public final void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public final void setAlarmMillis(long alarmMillis) {
        this.alarmMillis = alarmMillis;
    }
}
