/*
 * Handles a push message that carries a url field; it accepts any user, even null, and process()
 * posts the url on the event bus after the shared logging and mark-seen step.
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$URLNotificationEvent;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Map;

public final class URLNotification extends FirebaseMessageNotification {

    public final String url;

    public URLNotification(Map<String, String> data) {
        super(data, Channel.IMPORTANT);

        // Read from its own "url" key, not from objectId; absent means null.
        this.url = data.get("url");
    }

    @Override
    public void process() {
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.icon = R$drawable.o0(component.notificationsModule);
        this.activityService = component.activityService();
        this.analytics = component.analyticsProvider.get();
        this.eventBus = component.eventBusProvider.get();

        super.process();

        // No event for a missing or empty url, though the base step has still run.
        if (this.url != null && !this.url.isEmpty()) {
            this.eventBus.bus.post(new Event$URLNotificationEvent(this.url));
        }
    }

    @Override
    public boolean isReceiver(User user) {
        // URL notifications are accepted for any user.
        return true;
    }

}
