/*
 * Binds a ScheduleRowHeaderView's profile picture and name label by resource ID through
 * ButterKnife's required lookups, which fail with an exception naming the quoted field when a view
 * is missing or belongs to another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ScheduleRowHeaderView_ViewBinding implements Unbinder {

    public ScheduleRowHeaderView_ViewBinding(ScheduleRowHeaderView target, View v) {
        target.profilePictureView = Utils.findRequiredViewAsType(v, R.id.view_schedule_row_header_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(v, R.id.view_schedule_row_header_name_text_view, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
