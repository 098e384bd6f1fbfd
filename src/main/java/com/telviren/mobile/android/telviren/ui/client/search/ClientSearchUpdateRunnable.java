/*
 * Applies the outcome of a barber search or a failed current-location lookup to the client search
 * fragment when run. Barber results are stored on the fragment, mapped through
 * BarberSearchResultMapper into view models and given to the results view, which is then marked
 * loaded. A location failure instead shows an error state whose action opens the device settings.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Intent;
import android.provider.Settings;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.stream.Collectors;

import java.util.List;



/**
 * type decides how source and payload are cast. Type 0 needs a BarberSearchCallback source and a
 * List payload. Any other type needs a CurrentLocationCallback source and an AppError payload.
 * Mismatched pairs throw ClassCastException.
 */
public final class ClientSearchUpdateRunnable implements Runnable {
  public final int type;

  public final Object source;

  public final Object payload;

  public ClientSearchUpdateRunnable(int type, Object source, Object payload) {
    this.type = type;
    this.source = source;
    this.payload = payload;
  }

  @Override
  public void run() {
    switch (this.type) {
      case 0:
        final ClientSearchFragment fragment = ((BarberSearchCallback)source).fragment;
        // The raw list is kept on the fragment, and the stream below reads it back from there. The
        // payload must therefore hold BarberSearchResult items, or the mapper's cast fails during
        // collect.
        fragment.barberSearchResults = (List)payload;
        // The flag is read once per update, and every view model in this batch shares it.
        final Boolean hideReviewCount = fragment.featureFlagPreferences.isEnabled(FeatureFlag.HIDE_REVIEW_COUNT_ON_SEARCH_RESULTS);
        final List viewModels = (List) fragment.barberSearchResults.stream().map(new BarberSearchResultMapper(fragment, hideReviewCount)).collect(Collectors.toList());
        fragment.contentView.searchResultsView.setBarberSearchResults(viewModels);
        // The state turns to LOADED only after the new view models are set.
        fragment.contentView.searchResultsView.setState(Loadable.State.LOADED);
        break;
      default:
        final ClientSearchFragment fragment3 = ((CurrentLocationCallback)source).parent.fragment;
        // The action button opens the device's location settings.
        fragment3.contentView.showError(fragment3.getString(R.string.view_client_search_error_location_services_title), fragment3.getString(R.string.view_client_search_error_location_services_description), fragment3.getString(R.string.view_client_search_error_location_services_action), new ErrorStateView.Listener() {
          @Override
          public void onAction() {
            fragment3.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          }
        });
        break;
    }
  }
}
