/*
 * Binds the review row's five child views by id into the row view's fields. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws an exception naming the field when the id is
 * absent or the view has another type. A layout that lacks any of these ids therefore fails at
 * binding time.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberReviewRecyclerItemView_ViewBinding implements Unbinder {
    public BarberReviewRecyclerItemView_ViewBinding(BarberReviewRecyclerItemView barberReviewRecyclerItemView,
                                                    View view) {
        // view is the row's root, and each id below is searched for inside it.
        barberReviewRecyclerItemView.profilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_review_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        barberReviewRecyclerItemView.nameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_review_name_text_view, "field 'nameTextView'", TextView.class);
        barberReviewRecyclerItemView.dateTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_review_date_text_view, "field 'dateTextView'", TextView.class);
        barberReviewRecyclerItemView.bodyTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_review_body_text_view, "field 'bodyTextView'", TextView.class);
        barberReviewRecyclerItemView.starRatingBar = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_review_star_rating_bar, "field 'starRatingBar'", StarRatingBar.class);
    }

    /**
     * Nothing is released here, so the row's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
