/*
 * Handles a push message that carries no id of interest: process() fills the inherited
 * dependencies from the app component, runs the shared logging and mark-seen step, then posts an
 * event without a payload.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$SubscriptionNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class SubscriptionNotification extends FirebaseMessageNotification {

    public SubscriptionNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        // Must follow the assignments above; the base step reads analytics at once and eventBus
        // inside its callback.
        super.process();

        this.eventBus.bus.post(new Event$SubscriptionNotificationEvent());
    }

}
