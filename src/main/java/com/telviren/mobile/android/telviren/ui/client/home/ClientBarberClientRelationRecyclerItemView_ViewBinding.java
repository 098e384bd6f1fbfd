/*
 * Assigns the five child views of a ClientBarberClientRelationRecyclerItemView by looking each one
 * up by id in the source view. Each lookup requires that the view exists and has the expected
 * type, and fails otherwise. The constructor is marked for the UI thread. unbind is empty, so the
 * fields keep their view references after it runs.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientBarberClientRelationRecyclerItemView_ViewBinding implements Unbinder {

    @UiThread
    public ClientBarberClientRelationRecyclerItemView_ViewBinding(
            ClientBarberClientRelationRecyclerItemView target, View source) {

        // The quoted field name only labels the failure message when the view is missing or has
        // the wrong type.
        target.backgroundImageView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_client_barber_client_relation_background_image_view,
                "field 'backgroundImageView'", ImageView.class);

        target.profilePictureView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_client_barber_client_relation_profile_picture_view,
                "field 'profilePictureView'", ProfilePictureView.class);

        target.nameTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_client_barber_client_relation_name_text_view,
                "field 'nameTextView'", TextView.class);

        target.shareButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_client_barber_client_relation_share_barber_button,
                "field 'shareButton'", Button.class);

        target.bookAppointmentButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_client_barber_client_relation_book_appointment_button,
                "field 'bookAppointmentButton'", Button.class);
    }

    /**
     * Clears nothing, so the bound fields stay set.
     */
    @Override
    public void unbind() {
    }
}
