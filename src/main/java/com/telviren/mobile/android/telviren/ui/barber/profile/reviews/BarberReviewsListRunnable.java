/*
 * Runnable that turns the loaded reviews into view models, swaps them into the reviews adapter,
 * rebuilds the rows and marks the view as loaded.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.utils.Loadable;

import com.telviren.mobile.android.telviren.api.models.Review;
import com.telviren.mobile.android.telviren.ui.common.Fragment;

import java.util.stream.Collectors;

import java.util.List;

/**
 * Shows the loaded reviews in the fragment's content view.
 */
public final class BarberReviewsListRunnable implements Runnable {
    public final BarberReviewsCallback owner;

    /**
     * Raw list whose elements must each be a Review, or the cast in run throws.
     */
    public final List reviews;

    public BarberReviewsListRunnable(BarberReviewsCallback owner, List reviews) {
        this.owner = owner;
        this.reviews = reviews;
    }
    @Override
    public final void run() {
        Fragment fragment = owner.fragment;
        BarberReviewsView contentView = (BarberReviewsView) fragment.container;

        // Each Review gets its own view model, in the same order; an empty list yields zero rows.
        List<BarberReviewViewModel> viewModels = (List) reviews.stream()
                .map(review -> new BarberReviewViewModel((Review) review))
                .collect(Collectors.toList());

        contentView.getAdapter().models = viewModels;
        // The adapter's rows change only after rebuildItems, and the state is set to LOADED
        // afterwards.
        contentView.getAdapter().rebuildItems();
        ((BarberReviewsView) fragment.container).setState(Loadable.State.LOADED);
    }
}
