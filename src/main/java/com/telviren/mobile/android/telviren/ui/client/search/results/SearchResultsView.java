/*
 * Recycler view that lists shop and barber search results through one SearchResultsAdapter. Both
 * constructors install an adapter whose two result lists start empty, so it holds no nulls before
 * data arrives. Each setter replaces one list and asks the adapter to rebuild its items, leaving
 * the other list as it was.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsView extends RecyclerView<SearchResultsAdapter> {

  //region constructors

  public SearchResultsView(Context context) {
    super(context);
    SearchResultsAdapter adapter = new SearchResultsAdapter(context);
    // Both lists start empty rather than null.
    adapter.shopSearchResults = new ArrayList<>();
    adapter.barberSearchResults = new ArrayList<>();
    setAdapter(adapter);
  }

  public SearchResultsView(Context context, final AttributeSet attrs) {
    super(context, attrs);
    SearchResultsAdapter adapter = new SearchResultsAdapter(context);
    adapter.shopSearchResults = new ArrayList<>();
    adapter.barberSearchResults = new ArrayList<>();
    setAdapter(adapter);
  }

  //endregion

  @Override
  public int getItemViewDividerSpacing() {
    // Narrow spacing dimension converted to whole pixels, used as the gap between item views.
    return getResources().getDimensionPixelSize(R.dimen.spacing_narrow);
  }

  //region getters and setters

  public void setBarberSearchResults(List<BarberSearchResultViewModel> barberSearchResults) {
    SearchResultsAdapter adapter = getAdapter();
    // Stored as given; rebuildItems follows so the items reflect the new barber list.
    adapter.barberSearchResults = barberSearchResults;
    adapter.rebuildItems();
  }

  public void setListener(Listener listener) {
    // The listener goes straight to the adapter, which owns item callbacks.
    getAdapter().setListener(listener);
  }

  public void setShopSearchResults(List<ShopSearchResultViewEntity> shopSearchResults) {
    SearchResultsAdapter adapter = getAdapter();
    // Replaces only the shop list; the barber list set earlier is kept when items are rebuilt.
    adapter.shopSearchResults = shopSearchResults;
    adapter.rebuildItems();
  }

  //endregion

  public interface Listener extends SearchResultsAdapter.Listener {}
}
