/*
 * Looks up the title label and picture view of a profile-picture row by id in the inflated source
 * view and assigns them straight into the row view's fields. Those fields are protected so this
 * same-package class can set them. Each lookup throws when its id is missing or has another type,
 * naming the field in the message.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ProfilePictureRow$ProfilePictureRowView_ViewBinding implements Unbinder {

    public ProfilePictureRow$ProfilePictureRowView_ViewBinding(
            ProfilePictureRow.ProfilePictureRowView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.row_view_profile_picture_title_text_view,
                "field 'titleTextView'", TextView.class);
        target.profilePictureView = Utils.findRequiredViewAsType(source,
                R.id.row_view_profile_picture_profile_picture_view, "field 'profilePictureView'",
                ProfilePictureView.class);
    }

    @Override
    public void unbind() {
    }
}
