/*
 * Turns one BarberSearchResult into a BarberSearchResultViewModel and serves as the stream mapping
 * step in ClientSearchUpdateRunnable.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.models.BarberSearchResult;
import com.telviren.mobile.android.telviren.ui.client.search.results.BarberSearchResultViewModel;

import java.util.function.Function;

public final class BarberSearchResultMapper implements Function {
  public final ClientSearchFragment fragment;

  public final Boolean hideReviewCount;

  public BarberSearchResultMapper(ClientSearchFragment fragment, Boolean hideReviewCount) {
    this.fragment = fragment;
    this.hideReviewCount = hideReviewCount;
  }

  @Override
  public Object apply(Object obj) {
    BarberSearchResult barberSearchResult = (BarberSearchResult) obj;
    // The context and the search coordinate are read from the fragment each time apply runs, so
    // each view model uses the query as it stands at mapping time.
    return new BarberSearchResultViewModel(fragment.getContext(), barberSearchResult, fragment.query.coordinate, hideReviewCount);
  }
}
