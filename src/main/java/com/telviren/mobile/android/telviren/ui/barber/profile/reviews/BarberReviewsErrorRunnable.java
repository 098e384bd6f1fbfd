/*
 * Runnable that puts a fixed error title on the reviews fragment's container after loading has
 * failed.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.R;

/**
 * Shows the loading error in the fragment's content view.
 */
public final class BarberReviewsErrorRunnable implements Runnable {
    public final BarberReviewsCallback owner;

	public BarberReviewsErrorRunnable(BarberReviewsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BarberReviewsFragment fragment = this.owner.fragment;
        // container is the BarberReviewsView created in onCreateView.
        fragment.container.setError(fragment.getString(R.string.view_barber_reviews_error_title));
    }
}
