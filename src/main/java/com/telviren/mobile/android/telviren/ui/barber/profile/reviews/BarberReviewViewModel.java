/*
 * Wraps one Review for the adapter; the review must not be null, because binding reads its
 * reviewer, date and text.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.models.Review;

class BarberReviewViewModel {
    public final Review review;

    public BarberReviewViewModel(@NonNull final Review review) {
        this.review = review;
    }
}
