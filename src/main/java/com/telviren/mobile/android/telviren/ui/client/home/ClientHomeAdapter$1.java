package com.telviren.mobile.android.telviren.ui.client.home;

/**
 * Row listener for one barber. It keeps the adapter and the position the row had when it was
 * bound.
 */
class ClientHomeAdapter$1 implements ClientBarberClientRelationRecyclerItemView.Listener {
    public final ClientHomeAdapter adapter;
    public final int position;

    public ClientHomeAdapter$1(ClientHomeAdapter clientHomeAdapter, int position) {
        this.adapter = clientHomeAdapter;
        this.position = position;
    }
}
