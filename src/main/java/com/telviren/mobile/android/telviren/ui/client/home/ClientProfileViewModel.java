/*
 * Holds one Client for a profile row, as a final reference fixed at construction.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.models.Client;

class ClientProfileViewModel {

    public final Client client;

    public ClientProfileViewModel(Client client) {
        this.client = client;
    }
}
