/*
 * A RecyclerView bound to BarberClientRelationAdapter, adding nothing beyond the typed
 * constructor.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class BarberClientRelationView extends RecyclerView<BarberClientRelationAdapter> {
    public BarberClientRelationView(Context context) {
        super(context);
    }
}
