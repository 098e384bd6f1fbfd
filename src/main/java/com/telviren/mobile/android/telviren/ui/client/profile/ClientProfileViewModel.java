/*
 * Exposes the client's profile picture URL and name for the profile card, reading both from the
 * wrapped client on every call.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import com.telviren.mobile.android.telviren.api.models.Client;

class ClientProfileViewModel {

    private final Client client;

    ClientProfileViewModel(Client client) {
        this.client = client;
    }

    String getImageUrl() {
        return this.client.profilePictureUrl;
    }

    CharSequence getName() {
        return this.client.name;
    }
}
