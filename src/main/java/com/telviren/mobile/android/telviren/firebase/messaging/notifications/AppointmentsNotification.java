/*
 * Handles a push message naming several appointments at once, packed into objectId as a
 * comma-separated list; process() prepares the inherited dependencies, runs the shared base step,
 * then posts the list of ids on the event bus.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentsNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.List;
import java.util.Map;

public final class AppointmentsNotification extends FirebaseMessageNotification {

    public final List<String> appointmentIds;

    public AppointmentsNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        // For example objectId "a1,b2" splits into "a1" and "b2"; String.split drops trailing
        // empty pieces, so "a1,b2," gives the same two ids.
        this.appointmentIds = Stream.y(this.objectId.split(",")).collect(Collectors.b());
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        // Runs only after the dependency fields are set, since the base step reads them.
        super.process();

        if (!this.appointmentIds.isEmpty()) {
            this.eventBus.bus.post(new Event$AppointmentsNotificationEvent(this.appointmentIds));
        }
    }

}
