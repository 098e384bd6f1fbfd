/*
 * Runs the client search. loadSearchResults shows the loading state and turns the query's location
 * into a coordinate, either by geocoding the typed text or, when the text is empty, through the
 * permission request and the device's last known location. The callbacks store that coordinate in
 * the shared query and call search, which sends the barber and shop searches with the query's
 * keywords, filters and sort option. A new query or a toggled filter starts the whole path again.
 * onCreate must inject the services and onCreateView must build the content view before loading
 * runs, since every step uses them.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult;
import com.telviren.mobile.android.telviren.api.models.SearchFilter;
import com.telviren.mobile.android.telviren.api.models.ShopSearchResult;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.SearchService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.location.Coordinate;
import com.telviren.mobile.android.telviren.location.Geocoder;
import com.telviren.mobile.android.telviren.location.LocationManager;
import com.telviren.mobile.android.telviren.permission.Permissions;
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences;
import com.telviren.mobile.android.telviren.ui.client.search.query.ClientSearchQueryDialogFragment;
import com.telviren.mobile.android.telviren.ui.client.search.query.SearchQuery;
import com.telviren.mobile.android.telviren.ui.client.search.results.ShopSearchResultViewEntity;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.clicks.DispatchingClickListener;
import javax.inject.Inject;

/**
 * Client search tab: barbers and shops found by keywords near a location. An empty location
 * searches around the device's current location, once the location permission is granted.
 */
public class ClientSearchFragment extends TabBarFragment<ClientSearchView>
    implements ClientSearchView.Listener, ClientSearchQueryDialogFragment.Listener {

  /**
   * Set by App.appComponent.inject in onCreate, and null until then.
   */
  @Inject
  public BarberService barberService;
  @Inject
  public SearchService searchService;
  @Inject
  public Geocoder geocoder;
  @Inject
  public LocationManager locationManager;
  @Inject
  public Permissions permissions;
  @Inject
  public FeatureFlagPreferences featureFlagPreferences;

  /**
   * Shared with the location callbacks, which write its coordinate. onQueryChanged replaces it and
   * clears the coordinate.
   */
  public SearchQuery query = new SearchQuery();
  public ClientSearchQueryDialogFragment queryDialog;
  /**
   * Built lazily by getActionBarView and then kept, so onQueryChanged updates it only once it
   * exists.
   */
  public SearchActionBarView actionBarView;
  public List<BarberSearchResult> barberSearchResults = new ArrayList<>();
  /**
   * A raw list that onShopSearchResultClick indexes by row position and casts to ShopSearchResult.
   */
  public List shopSearchResults = new ArrayList<>();

  /**
   * Keeps the results and maps each to a view entity in the same order, so a clicked row position
   * also indexes shopSearchResults. An element that is not a ShopSearchResult throws
   * ClassCastException.
   */
  public static void showShopResults(ClientSearchFragment fragment, List results) {
    fragment.shopSearchResults = results;
    List<ShopSearchResultViewEntity> viewEntities = new ArrayList<>();
    for (Object result : results) {
      viewEntities.add(new ShopSearchResultViewEntity((ShopSearchResult) result));
    }
    fragment.contentView.searchResultsView.setShopSearchResults(viewEntities);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the fields are already set if the superclass uses
    // them during creation.
    App.appComponent.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = new ClientSearchView(getContext());
    // The view is updated and given its listeners before it is returned, so events from the
    // options and results views reach this fragment.
    contentView.update();
    contentView.listener = this;
    contentView.searchOptionsView.setListener(this);
    contentView.searchResultsView.setListener(this);
    // No barber found: the empty state offers to invite one who is not on the app yet.
    RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
    emptyState.titleText = getString(R.string.view_client_search_barber_empty_title);
    emptyState.subtitleText = getString(R.string.view_client_search_barber_empty_description);
    emptyState.actionText = getString(R.string.view_client_search_barber_empty_action);
    emptyState.listener = new InviteClickListener(contentView);
    contentView.searchResultsView.setEmptyState(emptyState);
    return contentView;
  }

  @Override
  public String getTitle() {
    return getString(R.string.view_client_search_title);
  }

  @Override
  public View getActionBarView() {
    // Created once. The current query is set on every call so the bar shows it even after the
    // query has changed.
    if (actionBarView == null) {
      actionBarView = new SearchActionBarView(getContext());
      actionBarView.setup();
      actionBarView.setListener(new InviteClickListener(this));
    }
    actionBarView.setQuery(query);
    return actionBarView;
  }

  @Override
  public void loadData() {
    loadSearchResults();
  }

  /**
   * An empty location asks for the location permission and searches around the device; any other
   * location is geocoded first.
   */
  public final void loadSearchResults() {
    contentView.searchResultsView.setState(Loadable.State.LOADING);
    if (query.location.isEmpty()) {
      permissions.requestPermissions(Permissions.PermissionGroup.SEARCH, new LocationPermissionListener(this));
    } else {
      geocode(query.location, new GeocodeCallback(this));
    }
  }

  /**
   * The coordinate of the first place the platform geocoder finds for the location text.
   */
  public final void geocode(String location, AppCallback<Coordinate> callback) {
    try {
      // Asks the platform geocoder for at most one match. This call blocks the calling thread and
      // may throw IOException.
      List<Address> addresses = geocoder.getGeocoder().getFromLocationName(location, 1);
      if (addresses != null && !addresses.isEmpty()) {
        callback.onSuccess(new Coordinate(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
      } else {
        // No match: the error message is the location text.
        callback.onError(AppError.fromMessage(location));
      }
    } catch (IOException e) {
      callback.onError(AppError.fromMessage(e.getMessage()));
    }
  }

  /**
   * The device's last known location. With location services off the error carries a cause, so
   * the search offers to turn them on.
   */
  public final void getCurrentLocation(AppCallback<Coordinate> callback) {
    // This branch needs both providers off. One enabled provider is enough to try for a cached
    // fix.
    android.location.LocationManager manager = locationManager.getLocationManager();
    if (!manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
        && !manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
      callback.onError(new AppError(getString(R.string.view_client_search_error_location_services_title),
          new IllegalStateException("Location services are off")));
      return;
    }
    // The network fix is tried first, and GPS only when the network one is null. The cached fix is
    // used however old it is.
    Location location = manager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
    if (location == null) {
      location = manager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
    }
    if (location != null) {
      callback.onSuccess(new Coordinate(location.getLatitude(), location.getLongitude()));
    } else {
      // Neither provider has a cached fix. This error has no cause, so the plain current-location
      // error is shown.
      callback.onError(AppError.fromMessage(getString(R.string.view_client_search_error_current_location_title)));
    }
  }

  /**
   * Runs the barber and shop searches for the query once it has a coordinate.
   */
  public final void search() {
    // Needs query.coordinate already set. Both location callbacks set it just before calling here.
    SearchService.LocationQueryType location = new SearchService.LocationQueryType.Coordinate(query.coordinate);
    Set<SearchFilter> filters = query.filters != null ? (Set<SearchFilter>) query.filters : new HashSet<>();
    // The two requests run independently with separate callbacks, so their results can arrive in
    // either order.
    searchService.searchBarbers(query.keywords, location, filters, query.sortOption, new BarberSearchCallback(this));
    searchService.searchShops(query.keywords, location, filters, query.sortOption, new ShopSearchCallback(this));
  }

  @Override
  public void onQueryChanged(SearchQuery query) {
    this.query = query;
    if (queryDialog != null) {
      queryDialog.dismiss();
      queryDialog = null;
    }
    // Drops the previous point so the new query's location is resolved again instead of reused.
    query.coordinate = null;
    if (actionBarView != null) {
      actionBarView.setQuery(query);
    }
    loadSearchResults();
  }

  @Override
  public void onEditOptions() {
    new DispatchingClickListener(contentView.searchOptionsView, 15).onClick(contentView.searchOptionsView);
  }

  @Override
  public void onSelectedFilter(PillToggleButton view, SearchFilter filter) {
    Set<SearchFilter> selectedFilters = contentView.searchOptionsView.getSelectedFilters();
    // remove returns false when the filter was not selected, so the click toggles it: with {A}
    // selected, tapping B gives {A, B} and tapping A gives {}.
    if (!selectedFilters.remove(filter)) {
      selectedFilters.add(filter);
    }
    view.setSelected(selectedFilters.contains(filter));
    // The query gets its own copy of the selection before the search reloads.
    query.filters = new HashSet<>(selectedFilters);
    loadSearchResults();
  }

  @Override
  public void onShopSearchResultClick(int position) {
    // The position must index shopSearchResults, which showShopResults keeps aligned with the
    // shown entities.
    ShopSearchResult result = (ShopSearchResult) shopSearchResults.get(position);
    showDialog(ShopProfileDialogFragment.newInstance(result.getShop()));
  }
}
