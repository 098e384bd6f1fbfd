/*
 * Binds the profile picture and name fields of a BarberClientRecyclerItemView by looking each one
 * up by ID in the given source view. Utils.findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and the quoted string names the field in that error.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class BarberClientRecyclerItemView_ViewBinding implements Unbinder {
    private BarberClientRecyclerItemView target;

    public BarberClientRecyclerItemView_ViewBinding(BarberClientRecyclerItemView target, View source) {
        this.target = target;

        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_name_text_view, "field 'nameTextView'", AppTextView.class);
    }

    @Override
    public void unbind() {
    }
}
