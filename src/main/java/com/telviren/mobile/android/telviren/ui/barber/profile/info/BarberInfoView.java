/*
 * RecyclerView subclass typed to BarberInfoAdapter; it adds only a constructor that passes the
 * context on.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

public class BarberInfoView extends RecyclerView<BarberInfoAdapter> {

    public BarberInfoView(@NonNull Context context) {
        super(context);
    }

}
