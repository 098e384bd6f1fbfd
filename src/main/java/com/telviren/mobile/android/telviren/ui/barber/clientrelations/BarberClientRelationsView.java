/*
 * A typed recycler view for the relations adapter. BarberClientRelationConfirmListener reads its
 * listener and casts it to BarberClientRelationsFragment.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

public class BarberClientRelationsView extends RecyclerView<BarberClientRelationsAdapter> {
    public Listener listener;

    public BarberClientRelationsView(Context context) {
        super(context);
    }

    public interface Listener extends BarberClientRelationsAdapter.Listener {
    }
}
