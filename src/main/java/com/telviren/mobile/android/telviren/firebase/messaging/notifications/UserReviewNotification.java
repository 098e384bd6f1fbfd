/*
 * Handles a push message without an id payload: process() fills the inherited dependencies from
 * the app component, runs the shared logging and mark-seen step, and then posts an event with no
 * data for listeners.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$UserReviewNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class UserReviewNotification extends FirebaseMessageNotification {

    public UserReviewNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        // Kept after the field assignments, since the base step uses analytics immediately and
        // would fail if it were still null.
        super.process();

        this.eventBus.bus.post(new Event$UserReviewNotificationEvent());
    }

}
