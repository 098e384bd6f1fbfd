// Stand-in for the Intercom support chat SDK (its served versions lack classes and import an unserved
// BOM): keeps the signed-in user in memory, has no conversations and shows no messenger.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    private Registration registration;
    private int bottomPadding;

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
        return 0;
    }

    public void present(IntercomSpace space) {
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
