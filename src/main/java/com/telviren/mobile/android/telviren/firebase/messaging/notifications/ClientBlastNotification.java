/*
 * Handles a push message that needs no id of its own: process() fills the inherited dependencies
 * from the app component, runs the shared logging and mark-seen step, then posts an event with no
 * payload.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$ClientBlastNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class ClientBlastNotification extends FirebaseMessageNotification {

    public ClientBlastNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        // Called only after the fields above are assigned, because the base step dereferences
        // analytics right away.
        super.process();

        this.eventBus.bus.post(new Event$ClientBlastNotificationEvent());
    }

}
