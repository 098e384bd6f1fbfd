/*
 * Opens the review form when the reviews illustration's action is triggered, but only for a
 * client. It reads the listener set on the reviews view and treats it as the reviews fragment.
 * From that fragment it takes the view mode, the barber and the signed-in user.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;

public final class BarberReviewsIllustrationListener implements IllustrationView.Listener {

    public final BarberReviewsView reviewsView;

    public BarberReviewsIllustrationListener(BarberReviewsView reviewsView) {
        this.reviewsView = reviewsView;
    }

    @Override
    public void onAction() {

        BarberReviewsView.Listener listener = reviewsView.listener;

        if (listener != null) {

            // Any other listener type throws a ClassCastException here, and the signed-in user
            // below is likewise cast to Client.
            BarberReviewsFragment fragment = (BarberReviewsFragment) listener;

            // Only clients can write a review
            if (fragment.viewMode == BarberProfileViewEntity.ViewMode.CLIENT) {

                Client client = (Client) fragment.authenticationManager.getAuthenticatedUser();

                fragment.showDialog(ReviewFormDialogFragment.newInstance(fragment.barber, client));
            }
        }
    }
}
