/*
 * Assigns each of the fragment's six injected dependencies directly to its field, with one static
 * method per field, so those fields cannot be private. The methods are independent of each other
 * and may run in any order. None of them checks for null, and calling one again simply replaces
 * the earlier value.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.SearchService;
import com.telviren.mobile.android.telviren.location.Geocoder;
import com.telviren.mobile.android.telviren.location.LocationManager;
import com.telviren.mobile.android.telviren.permission.Permissions;
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences;

public final class ClientSearchFragment_MembersInjector {

  public static void injectBarberService(ClientSearchFragment instance, BarberService barberService) {
    instance.barberService = barberService;
  }

  public static void injectGeocoder(ClientSearchFragment instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLocationManager(ClientSearchFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPermissions(ClientSearchFragment instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectSearchService(ClientSearchFragment instance, SearchService searchService) {
    instance.searchService = searchService;
  }

  public static void injectFeatureFlagPreferences(ClientSearchFragment instance, FeatureFlagPreferences featureFlagPreferences) {
    instance.featureFlagPreferences = featureFlagPreferences;
  }
}
