/*
 * Abstract serializable base for a notification, holding an immutable title, text, subtext, tag,
 * id and Channel. Subclasses supply handle() and appliesTo(User). The NotificationManager is
 * injected and transient, so it is not serialized and is null after deserialization until injected
 * again.
 */
package com.telviren.mobile.android.telviren.notifications;

import android.app.NotificationManager;

import com.telviren.mobile.android.telviren.api.models.User;

import java.io.Serializable;

import javax.inject.Inject;

public abstract class Notification implements Serializable {

    public final String title;
    public final String text;
    public final String subtext;
    public final String tag;
    public final String id;
    public final Channel channel;
    @Inject
    public transient NotificationManager notificationManager;

    public Notification(String title, String text,
                        String subtext, String tag,
                        String id, Channel channel) {
        this.title = title;
        this.text = text;
        this.subtext = subtext;
        this.tag = tag;
        this.id = id;
        this.channel = channel;
    }

    public abstract void handle();

    public abstract boolean appliesTo(User user);

}
