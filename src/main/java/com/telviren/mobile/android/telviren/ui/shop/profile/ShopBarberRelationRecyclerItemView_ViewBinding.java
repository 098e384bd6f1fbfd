/*
 * Looks up each child view of a shop-barber relation list item by its resource ID inside the given
 * source view. It assigns each one, cast to its declared widget type, to the matching field of the
 * target item view. All six lookups run in the constructor, so the target's fields are usable once
 * construction returns.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ShopBarberRelationRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup throws as soon as an ID is absent from source or names a view of another type,
     * so the layout must contain all six IDs with matching types; the quoted field name only
     * labels that error.
     */
    public ShopBarberRelationRecyclerItemView_ViewBinding(ShopBarberRelationRecyclerItemView target,
                                                          View source) {
        target.backgroundImageView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_background_image_view,
                "field 'backgroundImageView'",  ImageView.class);

        target.profilePictureView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_profile_picture_view,
                "field 'profilePictureView'", ProfilePictureView.class);

        target.subscriptionPillTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_subscription_pill_text_view,
                "field 'subscriptionPillTextView'", PillTextView.class);

        target.nameTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_name_text_view, "field 'nameTextView'",
                TextView.class);

        target.bookAppointmentButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_book_appointment_button,
                "field 'bookAppointmentButton'", Button.class);

        target.createAppointmentButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_barber_relation_create_appointment_button,
                "field 'createAppointmentButton'", Button.class);
    }

    /**
     * The fields are left pointing at their views, so the target keeps its references after
     * unbinding.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
