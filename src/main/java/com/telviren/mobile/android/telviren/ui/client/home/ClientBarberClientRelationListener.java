/*
 * Holds the adapter and a row position for one barber relation row; bindItem creates a new one on
 * each bind, using the row's position in the sorted view-model list.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

class ClientBarberClientRelationListener implements ClientBarberClientRelationRecyclerItemView.Listener {
    public final ClientHomeAdapter adapter;
    public final int position;

    public ClientBarberClientRelationListener(ClientHomeAdapter clientHomeAdapter, int position) {
        this.adapter = clientHomeAdapter;
        this.position = position;
    }
}
