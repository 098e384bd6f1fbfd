/*
 * Base for push-message notifications: the constructor copies fields out of the message data, and
 * process() logs a push_notification analytics event and, when an activity id is present, asks the
 * server to mark that activity seen. The dependency fields are not set here; the shown subclasses
 * assign them from the app component before calling process().
 */
package com.telviren.mobile.android.telviren.firebase.messaging.notifications;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.eventbus.Event$ActivitySeenEvent;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.notifications.Channel;
import com.telviren.mobile.android.telviren.notifications.Notification;

import java.util.Map;

public class FirebaseMessageNotification extends Notification {

    public final String activityId;

    public final String objectId;

    public final String receiver;

    public final String type;

    /**
     * Transient, so Java serialization skips this and the next two fields; they must be assigned
     * again before process() runs.
     */
    public transient ActivityService activityService;

    public transient Analytics analytics;

    public transient EventBus eventBus;

    public FirebaseMessageNotification(Map<String, String> data, Channel channel) {
        super(data.get("title"), data.get("message"), data.get("objectId"), channel);

        this.type = data.get("type");
        this.objectId = data.get("objectId");
        this.receiver = data.get("receiver");
        this.activityId = data.get("activityId");
    }

    @Override
    public void process() {
        Bundle bundle = new Bundle();
        bundle.putString("type", this.type);
        this.analytics.refresh();
        bundle.putString("user_type", this.analytics.userType());
        User user = this.analytics.session.currentUser;
        // Sent as an empty string when the session has no current user.
        bundle.putString("user_id", user != null ? user.id : "");
        bundle.putString("installation_id", this.analytics.session.installationId());
        this.analytics.firebaseAnalytics.logEvent("push_notification", bundle);

        if (this.activityId != null && !this.activityId.isEmpty()) {
            this.activityService.markSeen(this.activityId, new ApiCallback<Activity>() {
                // A failed markSeen is ignored: no event is posted and nothing retries.
                @Override
                public void onFailure(ApiError error) {
                    // Noop
                }

                @Override
                public void onSuccess(Activity model) {
                    eventBus.bus.post(new Event$ActivitySeenEvent());
                }
            });
        }
    }

    @Override
    public boolean isReceiver(User user) {
        // False for a null user; otherwise the ids must match exactly, e.g. receiver "u7" accepts
        // only a user whose id is "u7".
        return user != null && user.id.equals(this.receiver);
    }

}
