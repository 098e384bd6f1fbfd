/*
 * Maps each SearchSortOption to an action sheet row that has a localized title, a check mark on
 * the currently selected option, and a SortOptionSelectAction that runs when the row is picked.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.models.SearchSortOption;
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheet;

import java.util.function.Function;

public final class SortOptionToActionSheetMapper implements Function {
  public final ClientSearchFragment fragment;

  public SortOptionToActionSheetMapper(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object apply(Object obj) {
    SearchSortOption sortOption = (SearchSortOption) obj;
    String title = SearchSortOptionViewModelExtensionsKt.toLocalizedString(sortOption) ;
    // Compared by reference with the option currently selected in the options view. contentView
    // must be a ClientSearchView.
    final boolean checked = sortOption == ((ClientSearchView)fragment.contentView).searchOptionsView.getSelectedSortOption();
    return new ActionSheet.Option(title, null, null, checked, new SortOptionSelectAction(fragment, sortOption));
  }
}
