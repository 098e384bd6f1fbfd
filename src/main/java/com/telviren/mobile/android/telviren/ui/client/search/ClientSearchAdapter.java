/*
 * Feeds a one-section list of barber search results to the app's sectioned recycler view. setItems
 * replaces the backing list and refreshes everything, each row gets a new result item view, and a
 * listener set through setListener receives positions from the item-bind hook.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

class ClientSearchAdapter extends AppRecyclerView.Adapter {

  private Listener listener;

  private List<ClientSearchBarberResultViewModel> items = new ArrayList<>();

  @Override
  protected int getSectionCount() {
    return 1;
  }

  ClientSearchAdapter(Context context) {
    super(context);
  }

  void setItems(List<ClientSearchBarberResultViewModel> items) {
    // Keeps the caller's list rather than a copy. A null list would make getItemCountForSection
    // throw.
    this.items = items;
    notifyDataSetChanged();
  }

  void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCountForSection(int section) {
    return items.size();
  }

  @Override
  public AppRecyclerView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int viewType) {
    ClientSearchBarberResultRecyclerItemView itemView = new ClientSearchBarberResultRecyclerItemView(getContext());
    return new ClientSearchBarberResultRecyclerItemView.ViewHolder(itemView);
  }

  /**
   * The section is ignored because there is only one, so the position indexes items directly.
   */
  @Override
  public void bindItemViewHolder(AppRecyclerView.ViewHolder<?> holder, int section, int position) {
    ((ClientSearchBarberResultRecyclerItemView.ViewHolder) holder).bind(items.get(position));
  }

  @Override
  protected void onBindItemView(AppRecyclerItemView itemView, int section, int position) {
    // Positions are dropped while no listener is set.
    if (listener != null) {
      listener.onItemSelected(position);
    }
  }

  interface Listener {

    void onItemSelected(int position);

  }

}
