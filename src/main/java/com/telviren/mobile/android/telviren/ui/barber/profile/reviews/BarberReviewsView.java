/*
 * List view for barber reviews backed by BarberReviewsAdapter; its Listener extends the adapter's,
 * so one object, the fragment, can serve as both.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class BarberReviewsView
        extends RecyclerView<BarberReviewsAdapter> {

    /**
     * Set to the fragment in onCreateView.
     */
    public Listener listener;

    public BarberReviewsView(@NonNull final Context context) {
        super(context);
    }

    public interface Listener
            extends BarberReviewsAdapter.Listener {
    }
}
