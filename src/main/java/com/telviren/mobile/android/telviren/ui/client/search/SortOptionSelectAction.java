/*
 * Runs when a sort option is picked in the action sheet. It marks the option selected in the
 * options view, stores it on the query and reloads the results.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.models.SearchSortOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SortOptionSelectAction implements Function0 {
  public final ClientSearchFragment fragment;

  public final SearchSortOption option;

  public SortOptionSelectAction(ClientSearchFragment fragment, SearchSortOption option) {
    this.fragment = fragment;
    this.option = option;
  }

  @Override
  public Object invoke() {
    fragment.contentView.searchOptionsView.setSelectedSortOption(option);
    fragment.query.sortOption = option;
    // The reload comes last so that it uses the updated sortOption.
    fragment.loadSearchResults();
    return Unit.INSTANCE;
  }
}
