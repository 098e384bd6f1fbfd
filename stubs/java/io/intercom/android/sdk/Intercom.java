// Stand-in for the Intercom support chat SDK (its served versions lack classes and import an unserved
// BOM): keeps the signed-in user, the unread count it reports and the space last presented, as plain
// state; shows no messenger.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    private Registration registration;
    private int bottomPadding;
    public int unreadCount;
    public IntercomSpace presentedSpace;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static synchronized Intercom client() {
        return client;
    }

    public void loginIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void logout() {
        registration = null;
    }

    public int getUnreadConversationCount() {
        return unreadCount;
    }

    public void present(IntercomSpace space) {
        presentedSpace = space;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
