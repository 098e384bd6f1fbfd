/*
 * Turns a comment push message into app work: the constructor keeps the message's objectId as the
 * comment id, and process() fetches its collaborators from the app component, runs the shared
 * analytics and mark-seen step, then posts an event carrying that id.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentCommentNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class AppointmentCommentNotification extends FirebaseMessageNotification {

    public final String commentId;

    public AppointmentCommentNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        this.commentId = this.objectId;
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.notificationManager = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        // Must come after the assignments above, because the base step uses analytics and
        // activityService at once and eventBus later from its callback.
        super.process();

        this.eventBus.bus.post(new Event$AppointmentCommentNotificationEvent(this.commentId));
    }

}
