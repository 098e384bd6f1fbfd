/*
 * Assigns the profile picture and name views of RecurringAppointmentUserRecyclerItemView by id
 * from the inflated layout. A missing id, or a view of another class, makes the lookup throw with
 * the quoted field name, and the empty unbind leaves both references in place.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecurringAppointmentUserRecyclerItemView_ViewBinding implements Unbinder {

  public RecurringAppointmentUserRecyclerItemView_ViewBinding(
      RecurringAppointmentUserRecyclerItemView target, View source) {
    // The picture must be a ProfilePictureView, since the item view calls its URL, name and
    // click-listener setters.
    target.profilePictureView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_item_view_recurring_appointment_user_profile_picture_view,
            "field 'profilePictureView'",
            ProfilePictureView.class);

    target.nameTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_item_view_recurring_appointment_user_name_text_view,
            "field 'nameTextView'",
            TextView.class);
  }

    @Override
    public void unbind() {
    }
}
