/*
 * A single static setter that assigns an Android NotificationManager to the notificationManager
 * field of a Notification.
 */
package com.telviren.mobile.android.telviren.notifications;

import android.app.NotificationManager;

public final class Notification_MembersInjector {

    public static void injectNotificationManager(Notification instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
