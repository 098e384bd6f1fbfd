/*
 * Wraps a Client for the clients list and orders clients by the upper-cased first letter of their
 * last name, then by the full last name.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.utils.StringUtils;

class BarberClientViewModel implements Comparable<BarberClientViewModel> {

    private final Client client;

    BarberClientViewModel(Client client) {
        this.client = client;
    }

    String getFirstName() {
        return client.firstName;
    }

    String getLastName() {
        return client.lastName;
    }

    String getProfilePictureUrl() {
        return client.profilePictureUrl;
    }

    String getSortSection() {
        // BarberClientsAdapter also uses this key as the section's header title.
        return StringUtils.firstLetter(getLastName()).toUpperCase();
    }

    @Override
    public int compareTo(BarberClientViewModel client) {
        return compareByName(client);
    }

    public int compareByName(BarberClientViewModel client) {
        // Example: "adams" and "Baker" fall in sections "A" and "B", so adams comes first,
        // although a plain compareTo would put "Baker" first because upper case sorts before lower
        // case. Within a section the comparison is case-sensitive, so "Ball" precedes "baker".
        if (getSortSection().equals(client.getSortSection())) {
            return getLastName().compareTo(client.getLastName());
        } else {
            return getSortSection().compareTo(client.getSortSection());
        }
    }
}
