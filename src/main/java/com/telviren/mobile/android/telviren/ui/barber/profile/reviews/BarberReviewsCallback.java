/*
 * API callback for loading a barber's reviews. Success and failure are each wrapped in a runnable
 * and posted through the fragment to the UI thread, where the list is filled or an error is shown.
 * The ApiError itself is dropped, so only a fixed error title reaches the view.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Review;

import java.util.List;

/**
 * Shows the loaded reviews, or an error, on the UI thread.
 */
class BarberReviewsCallback implements ApiCallback<List<Review>> {
    /**
     * Its container and getString are used by the runnables this callback posts.
     */
    public final BarberReviewsFragment fragment;

    public BarberReviewsCallback(BarberReviewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onError(final ApiError error) {
        fragment.postToUiThread(new BarberReviewsErrorRunnable(this));
    }
    @Override
    public final void onSuccess(final List<Review> result) {
        fragment.postToUiThread(new BarberReviewsListRunnable(this, result));
    }
}
