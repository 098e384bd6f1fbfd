/*
 * Binds each of the result row's twelve widget fields by looking up its id in the source view,
 * with a type check for each field. It keeps the target so unbind can later null the same fields.
 * A missing id, or a view of another type, makes Utils.findRequiredViewAsType throw with the field
 * name in its message. unbind works once per instance: the first call drops the target and clears
 * every field, and a second call throws IllegalStateException.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientSearchBarberResultRecyclerItemView_ViewBinding implements Unbinder {
    private ClientSearchBarberResultRecyclerItemView target;

    public ClientSearchBarberResultRecyclerItemView_ViewBinding(ClientSearchBarberResultRecyclerItemView target, View source) {
        // The target is kept only so unbind knows which row to clear.
        this.target = target;

        // Lookups run one after another, so the first missing or mistyped id stops the constructor
        // and leaves the later fields unset.
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_name_text_view, "field 'nameTextView'", TextView.class);
        target.addressTitleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_address_title_text_view, "field 'addressTitleTextView'", TextView.class);
        target.addressDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_address_description_text_view, "field 'addressDescriptionTextView'", TextView.class);
        // This id lacks the result-specific prefix the other ids share, so the layout must keep it
        // under exactly this name.
        target.addressTypePillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_address_type_pill_text_view, "field 'addressTypePillTextView'", PillTextView.class);
        // Bound as a plain LinearLayout, since the adapter only changes its visibility.
        target.starRatingLayout = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_star_rating_layout, "field 'starRatingLayout'", LinearLayout.class);
        target.starRatingTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_star_rating_text_view, "field 'starRatingTextView'", TextView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_star_rating_bar, "field 'starRatingBar'", StarRatingBar.class);
        target.reviewCountTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_review_count_text_view, "field 'reviewCountTextView'", TextView.class);
        target.distanceIconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_distance_icon_image_view, "field 'distanceIconImageView'", IconImageView.class);
        target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_distance_text_view, "field 'distanceTextView'", TextView.class);
        // The last lookup; the constructor finishes only if all twelve ids resolve with the right
        // types.
        target.mobilePayIconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_search_barber_result_mobile_pay_icon_image_view, "field 'mobilePayIconImageView'", IconImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the clearing below use one reference.
        ClientSearchBarberResultRecyclerItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped before clearing, so any later unbind call throws instead of clearing again.
        this.target = null;

        // After this the row's fields are null, so the adapter must not bind to a row whose
        // binding was cleared.
        target.profilePictureView = null;
        target.nameTextView = null;
        target.addressTitleTextView = null;
        target.addressDescriptionTextView = null;
        target.addressTypePillTextView = null;
        target.starRatingLayout = null;
        target.starRatingTextView = null;
        target.starRatingBar = null;
        target.reviewCountTextView = null;
        target.distanceIconImageView = null;
        target.distanceTextView = null;
        target.mobilePayIconImageView = null;
    }
}
