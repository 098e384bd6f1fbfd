/*
 * Assigns the three view fields of AppointmentCommentRecyclerItemView by looking each one up by id
 * in the inflated source view. Butter Knife's findRequiredViewAsType throws when an id is missing
 * or its view has another type, and the quoted field name appears in that message.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentCommentRecyclerItemView_ViewBinding implements Unbinder {

    public AppointmentCommentRecyclerItemView_ViewBinding(AppointmentCommentRecyclerItemView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_comment_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_comment_body_text_view, "field 'bodyTextView'", TextView.class);
        target.datetimeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_comment_datetime_text_view, "field 'datetimeTextView'", TextView.class);
    }

    /**
     * Does nothing, so the target's fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
