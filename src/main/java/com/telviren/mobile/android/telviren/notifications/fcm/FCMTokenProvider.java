/*
 * Keeps the FirebaseMessaging instance and the Analytics object given to its constructor in public
 * final fields; it defines no methods of its own.
 */
package com.telviren.mobile.android.telviren.notifications.fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telviren.mobile.android.telviren.analytics.Analytics;

public class FCMTokenProvider {

    public final FirebaseMessaging firebaseMessaging;
    public final Analytics analytics;

    public FCMTokenProvider(FirebaseMessaging firebaseMessaging, Analytics analytics) {
        this.firebaseMessaging = firebaseMessaging;
        this.analytics = analytics;
    }

}
