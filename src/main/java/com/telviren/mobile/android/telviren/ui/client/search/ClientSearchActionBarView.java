/*
 * Shows a tap-only search bar for the client search screen. The layout is inflated into this view
 * and bound in the constructor, both the bar and an overlay view send taps to one listener
 * callback, and the hint text is rebuilt from a query. Neither view has a click handler until
 * setClickListener runs.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppSearchBar;

class ClientSearchActionBarView extends RelativeLayout {

  @BindView(R.id.view_client_search_action_bar_click_view)
  protected View clickView;

  @BindView(R.id.view_client_search_action_bar_search_bar)
  protected AppSearchBar searchBar;

  ClientSearchActionBarView(Context context) {
    super(context);
    setupViews();
  }

  private void setupViews() {
    inflateAndBind();
    // Not focusable, so a tap cannot start typing here and only reaches the click handler.
    searchBar.setFocusable(false);
  }

  public void inflateAndBind() {
    setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    inflate(getContext(), R.layout.view_client_search_action_bar, this);
    ButterKnife.bind(this);
  }

  private static void onSearchBarClicked(Listener listener) {
    listener.onClickSearchListener();
  }

  void setClickListener(final Listener changeListener) {
    // Passing null here makes any later tap throw NullPointerException.
    searchBar.setOnClickListener(view -> onSearchBarClicked(changeListener));
    clickView.setOnClickListener(view -> onClickViewClicked(changeListener));
  }

  private static void onClickViewClicked(Listener listener) {
    listener.onClickSearchListener();
  }

  void updateQueryHint(ClientSearchQuery query) {
    String keywords = query.getKeywords();
    String location = query.getLocation();
    String keywordsHint = getContext().getString(R.string.keywords_query_hint);
    String locationHint = getContext().getString(R.string.location_query_hint);
    // Each empty field falls back to its string-resource hint, so keywords "fade" with an empty
    // location give "fade - " plus the location hint. This relies on the query never returning
    // null, which its setters ensure.
    if (keywords.isEmpty() && location.isEmpty()) {
      searchBar.setQueryHint(keywordsHint + " - " + locationHint);
    } else if (keywords.isEmpty()) {
      searchBar.setQueryHint(keywordsHint + " - " + location);
    } else if (location.isEmpty()) {
      searchBar.setQueryHint(keywords + " - " + locationHint);
    } else {
      searchBar.setQueryHint(keywords + " - " + location);
    }
  }

  interface Listener {

    void onClickSearchListener();
  }

}
