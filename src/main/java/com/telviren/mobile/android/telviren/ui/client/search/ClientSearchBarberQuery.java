/*
 * A serializable search query holding keywords, a location string and an optional coordinate.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.location.Coordinate;

import java.io.Serializable;

public class ClientSearchBarberQuery implements Serializable {

    public Coordinate coordinate;

    public String keywords;

    public String location;

    public ClientSearchBarberQuery() {
        this("", "");
    }

    /**
     * Null inputs become empty strings and others are trimmed, so " fade " becomes "fade";
     * coordinate is left null.
     */
    public ClientSearchBarberQuery(String keywords, String location) {
        this.keywords = keywords != null ? keywords.trim() : "";
        this.location = location != null ? location.trim() : "";
    }
}
