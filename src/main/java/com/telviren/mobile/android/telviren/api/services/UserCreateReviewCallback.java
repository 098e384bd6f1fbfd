/*
 * Builds a Review from the server's response object plus the reviewee of the review that was
 * submitted, and hands it to the caller. Errors pass through unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Review;

class UserCreateReviewCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;
    public final Review review;

    public UserCreateReviewCallback(ApiCallback callback, Review review) {
        this.callback = callback;
        this.review = review;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // Apart from the reviewee, every value comes from the response rather than from the
        // submitted review.
        Review r = new Review(this.review.reviewee, response.body.getAsJsonObject());
        this.callback.onSuccess(r);
    }
}
