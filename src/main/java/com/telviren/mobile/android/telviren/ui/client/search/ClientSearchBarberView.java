/*
 * Shows barber search results through a ClientSearchBarberAdapter. When the list is empty it shows
 * an empty state whose action asks the listener to turn on location services.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

public class ClientSearchBarberView extends RecyclerView<ClientSearchBarberAdapter> {

    /**
     * May be null or assigned after construction, because the empty-state action reads it only
     * when tapped.
     */
    public Listener listener;

    public ClientSearchBarberView(final Context context) {
        super(context);

        setAdapter(new ClientSearchBarberAdapter(context));

        final EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
        emptyState.title = getContext().getString(
                R.string.view_client_search_barber_empty_title);
        emptyState.description = getContext().getString(
                R.string.view_client_search_barber_empty_description);
        emptyState.actionTitle =
                getContext().getString(R.string.view_client_search_barber_empty_action);
        emptyState.action = v -> {
            if (listener != null) {
                listener.onActivateLocationService();
            }
        };
        setEmptyState(emptyState);
    }

    /**
     * Adds no methods of its own, so onActivateLocationService comes from the adapter's listener
     * interface.
     */
    public interface Listener extends
        ClientSearchBarberAdapter.Listener {
    }
}
