/*
 * Hosts the search dialog view. newInstance stores the starting query, which Icepick keeps across
 * recreation. onViewReady pushes the query into the view and registers this fragment for searches.
 * Each search is stored and passed on to whichever host implements Listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telviren.mobile.android.telviren.ui.common.BaseDialogFragment;

import icepick.State;

public class ClientSearchDialogFragment extends BaseDialogFragment<ClientSearchDialogView> implements ClientSearchDialogView.Listener {

  private Listener listener;

  @State
  protected ClientSearchQuery query;

  public static ClientSearchDialogFragment newInstance(ClientSearchQuery query) {
    ClientSearchDialogFragment fragment = new ClientSearchDialogFragment();
    fragment.query = query;
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The activity is checked first, then the host fragment, then the parent fragment. If none of
    // them implements Listener, searches are still stored but reported to no one.
    if (context instanceof Listener) {
      listener = (Listener) context;
    } else if (getHostFragment() instanceof Listener) {
      listener = (Listener) getHostFragment();
    } else if (getParentFragment() instanceof Listener) {
      listener = (Listener) getParentFragment();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Stored in the inherited view field before the base onCreateView runs.
    view = new ClientSearchDialogView(getContext());
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewReady(ClientSearchDialogView view) {
    super.onViewReady(view);
    // The query must be non-null here, because setQuery reads its fields directly.
    view.setQuery(query);
    view.setListener(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Forces the soft keyboard open each time the dialog starts.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  @Override
  public void onSearch(ClientSearchQuery query) {
    this.query = query;
    if (listener != null) {
      listener.onQueryChanged(query);
    }
  }

  interface Listener {

    void onQueryChanged(ClientSearchQuery query);

  }

}
