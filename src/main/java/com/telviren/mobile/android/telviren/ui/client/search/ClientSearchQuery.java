/*
 * Holds a client search as keywords, a location text and an optional coordinate. It is
 * Serializable so the dialog fragment can save it in a Bundle.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.location.Coordinate;

import java.io.Serializable;

class ClientSearchQuery implements Serializable {

  private Coordinate coordinate;

  private String location;

  private String keywords;

  ClientSearchQuery() {
    this("", "");
  }

  ClientSearchQuery(String keywords, String location) {
    setKeywords(keywords);
    setLocation(location);
  }

  String getKeywords() {
    return keywords;
  }

  void setKeywords(String keywords) {
    // Null becomes empty and any other input is trimmed, so "  fade " is stored as "fade" and the
    // getters never return null.
    this.keywords = keywords == null ? "" : keywords.trim();
  }

  String getLocation() {
    return location;
  }

  void setLocation(String location) {
    this.location = location == null ? "" : location.trim();
  }

  Coordinate getCoordinate() {
    return coordinate;
  }

  void setCoordinate(Coordinate coordinate) {
    this.coordinate = coordinate;
  }
}
