/*
 * Edits a keywords query and a location query in two search bars and reports them as one trimmed
 * query. The search button and the location bar's listener callback both call notifySearch, which
 * builds a fresh query from the bars and hands it to the listener. setListener must therefore run
 * before either can fire, or the call throws NullPointerException.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppSearchBar;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class ClientSearchDialogView extends LinearLayout {

  @BindView(R.id.dialog_view_client_search_keywords_search_bar)
  protected AppSearchBar keywordsSearchBar;

  @BindView(R.id.dialog_view_client_search_location_search_bar)
  protected AppSearchBar locationSearchBar;

  @BindView(R.id.dialog_view_client_search_search_button)
  protected AppButton searchButton;

  private Listener listener;

  ClientSearchDialogView(Context context) {
    super(context);
    setupViews();
  }

  private void setupViews() {
    inflateAndBind();
    // The keyboard action on the keywords bar moves on to the next field instead of submitting.
    keywordsSearchBar.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    locationSearchBar.setIcon(Icon.LOCATION);
    locationSearchBar.setListener(this::onLocationClicked);
    // The location bar starts with focus.
    locationSearchBar.requestFocus();
    searchButton.setOnClickListener(this::onSearchClicked);
  }

  public void inflateAndBind() {
    setOrientation(VERTICAL);
    // Dark gray at 0.99 alpha, so the background is almost opaque.
    setBackgroundColor(ColorUtils.getColorWithAlpha(getContext(), R.color.dark_gray, 0.99f));
    inflate(getContext(), R.layout.dialog_view_client_search, this);
    ButterKnife.bind(this);
  }

  private void onLocationClicked() {
    notifySearch();
  }

  private void onSearchClicked(View clickedButton) {
    notifySearch();
  }

  void setListener(Listener listener) {
    this.listener = listener;
  }

  void setQuery(ClientSearchQuery query) {
    keywordsSearchBar.setQuery(query.getKeywords());
    locationSearchBar.setQuery(query.getLocation());
  }

  ClientSearchQuery getQuery() {
    // Goes through the query constructor, so both strings are trimmed and null becomes empty. The
    // coordinate stays unset.
    return new ClientSearchQuery(keywordsSearchBar.getQuery(), locationSearchBar.getQuery());
  }

  void notifySearch() {
    listener.onSearch(getQuery());
  }

  interface Listener {

    void onSearch(ClientSearchQuery query);

  }

}
