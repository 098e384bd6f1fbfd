/*
 * Row view for one review in the barber reviews list, holding the reviewer's picture and name, the
 * date, the body text and a star rating. BarberReviewRecyclerItemView_ViewBinding fills the fields
 * from the row layout, and the adapter writes into them directly while binding a row.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.R;
import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * The fields are protected so the adapter in this package can set them; they start null until the
 * binding class assigns them.
 */
class BarberReviewRecyclerItemView extends RecyclerItemView {
    
    @BindView(R.id.recycler_item_view_barber_review_body_text_view)
    protected TextView bodyTextView;
    
    @BindView(R.id.recycler_item_view_barber_review_date_text_view)
    protected TextView dateTextView;
    
    @BindView(R.id.recycler_item_view_barber_review_name_text_view)
    protected TextView nameTextView;
    
    @BindView(R.id.recycler_item_view_barber_review_profile_picture_view)
    protected ProfilePictureView profilePictureView;
    
    @BindView(R.id.recycler_item_view_barber_review_star_rating_bar)
    protected StarRatingBar starRatingBar;
    
    /**
     * itemViewLayoutId names the row layout, which must contain every bound id.
     */
    public BarberReviewRecyclerItemView(@NonNull final Context context,
            @LayoutRes final int itemViewLayoutId) {
        super(context, itemViewLayoutId);
    }
    
    /**
     * Holder type the adapter creates for each review row.
     */
    public static class ViewHolder
            extends RecyclerItemView.ViewHolder<BarberReviewRecyclerItemView> {
        
        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
