/*
 * Handles a push message whose objectId is kept as a recurring-request id; process() fills the
 * inherited dependencies, runs the shared logging and mark-seen step, and then posts that id on
 * the event bus.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$RecurringAppointmentsRequestedNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class RecurringAppointmentsRequestedNotification extends FirebaseMessageNotification {

    public final String recurringRequestId;

    public RecurringAppointmentsRequestedNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        this.recurringRequestId = this.objectId;
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        super.process();

        // A missing or empty objectId still gets logged and marked seen by the base step, but no
        // event is posted, so listeners never receive a null or empty id.
        if (this.recurringRequestId != null && !this.recurringRequestId.isEmpty()) {
            this.eventBus.bus.post(new Event$RecurringAppointmentsRequestedNotificationEvent(this.recurringRequestId));
        }
    }

}
