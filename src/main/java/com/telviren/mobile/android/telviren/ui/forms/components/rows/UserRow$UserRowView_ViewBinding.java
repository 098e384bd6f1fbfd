/*
 * Fills the view fields of a user row view by finding each required child of the inflated root by
 * its resource id and casting it to the field's widget type. The quoted field name appears only in
 * the error Butter Knife raises when an id is missing or the view has another type. All five
 * lookups must succeed, or the binding fails in the constructor.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class UserRow$UserRowView_ViewBinding implements Unbinder {
    public UserRow$UserRowView_ViewBinding(UserRow.UserRowView UserRowView, View view) {
        UserRowView.profilePictureView = Utils.findRequiredViewAsType(view, R.id.row_view_user_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        UserRowView.nameTextView = Utils.findRequiredViewAsType(view, R.id.row_view_user_name_text_view, "field 'nameTextView'", TextView.class);
        UserRowView.addressTitleView = Utils.findRequiredViewAsType(view, R.id.row_view_address_title_text_view, "field 'addressTitleView'", TextView.class);
        UserRowView.addressDescriptionView = Utils.findRequiredViewAsType(view, R.id.row_view_address_description_text_view, "field 'addressDescriptionView'", TextView.class);
        // This id uses a different prefix from the other four, and it must match the id in the
        // user row layout.
        UserRowView.addressTypePillTextView = Utils.findRequiredViewAsType(view, R.id.recycler_row_view_address_type_pill_text_view, "field 'addressTypePillTextView'", PillTextView.class);
    }

    @Override
    public void unbind() {
        // The bound views are left in place.
    }
}
