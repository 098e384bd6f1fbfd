/*
 * A selectable list row for one barber search result, built by passing its layout resource to
 * SelectableRecyclerItemView. Its twelve public widget fields are filled by the matching binding
 * class and written by ClientSearchBarberAdapter on every bind. The nested ViewHolder wraps one
 * row so the adapter can reach it through recyclerItemView.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientSearchBarberResultRecyclerItemView extends SelectableRecyclerItemView {

    /**
     * The second address line, set from the description of R$drawable.K in the adapter, or to null
     * when the result has no address.
     */
    @BindView(R.id.recycler_item_view_client_search_barber_result_address_description_text_view) public TextView addressDescriptionTextView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_address_title_text_view) public TextView addressTitleTextView;

    /**
     * Shows the residential or mobile label, tinted silver or light blue. It is gone for other
     * results.
     */
    @BindView(R.id.recycler_item_view_address_type_pill_text_view) public PillTextView addressTypePillTextView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_distance_icon_image_view) public IconImageView distanceIconImageView;

    /**
     * Hidden for mobile results or when the distance text is empty, together with the distance
     * icon.
     */
    @BindView(R.id.recycler_item_view_client_search_barber_result_distance_text_view) public TextView distanceTextView;

    /**
     * Visible only when the barber's booking preferences enable mobile pay.
     */
    @BindView(R.id.recycler_item_view_client_search_barber_result_mobile_pay_icon_image_view) public IconImageView mobilePayIconImageView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_name_text_view) public TextView nameTextView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_profile_picture_view) public ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_review_count_text_view) public TextView reviewCountTextView;

    @BindView(R.id.recycler_item_view_client_search_barber_result_star_rating_bar) public StarRatingBar starRatingBar;

    /**
     * Hidden when the rating is zero or less.
     */
    @BindView(R.id.recycler_item_view_client_search_barber_result_star_rating_layout) public LinearLayout starRatingLayout;

    @BindView(R.id.recycler_item_view_client_search_barber_result_star_rating_text_view) public TextView starRatingTextView;

    public ClientSearchBarberResultRecyclerItemView(Context context) {
        // The row passes only its layout id; the widget fields are filled afterwards by the
        // binding class.
        super(context, R.layout.recycler_item_view_client_search_barber_result);
    }

    /**
     * The type the adapter casts to in onBindViewHolder to reach the row's widgets.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientSearchBarberResultRecyclerItemView> {

        public ViewHolder(ClientSearchBarberResultRecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
