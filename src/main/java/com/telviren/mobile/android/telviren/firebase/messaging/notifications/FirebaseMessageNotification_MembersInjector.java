/*
 * Static setters that put Analytics, ActivityService and EventBus into the matching fields of a
 * FirebaseMessageNotification. Each writes one field with no checks, so the field holds whatever
 * is passed, null included. The fields need package or wider access for these writes to compile.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class FirebaseMessageNotification_MembersInjector {

    public static void injectAnalytics(FirebaseMessageNotification instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectActivityService(FirebaseMessageNotification instance, ActivityService activityService) {
        instance.activityService = activityService;
    }

    public static void injectEventBus(FirebaseMessageNotification instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
