/*
 * Handles a push message whose objectId is kept as a retry-transaction id; process() prepares the
 * inherited dependencies from the app component, runs the shared logging and mark-seen step, then
 * posts that id on the event bus.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$RetryFailedAppointmentTransactionNotification;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class RetryFailedAppointmentTransactionNotification extends FirebaseMessageNotification {

    public final String retryTransactionId;

    public RetryFailedAppointmentTransactionNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        this.retryTransactionId = this.objectId;
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        super.process();

        // Guards the event only: with no objectId in the message the base step has already run,
        // yet listeners get nothing rather than a null or empty id.
        if (this.retryTransactionId != null && !this.retryTransactionId.isEmpty()) {
            this.eventBus.bus.post(new Event$RetryFailedAppointmentTransactionNotification(this.retryTransactionId));
        }
    }

}
