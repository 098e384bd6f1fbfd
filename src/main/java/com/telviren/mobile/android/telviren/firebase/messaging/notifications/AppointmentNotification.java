/*
 * Handles a push message about one appointment, taking the appointment id from the message's
 * objectId; process() fills the inherited dependencies from the app component, runs the shared
 * logging and mark-seen step, then announces the appointment on the event bus.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class AppointmentNotification extends FirebaseMessageNotification {

    public final String appointmentId;

    public AppointmentNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        // Same value as objectId, so it is null when the message had no objectId key.
        this.appointmentId = this.objectId;
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        super.process();

        this.eventBus.bus.post(new Event$AppointmentNotificationEvent(this.appointmentId));
    }

}
