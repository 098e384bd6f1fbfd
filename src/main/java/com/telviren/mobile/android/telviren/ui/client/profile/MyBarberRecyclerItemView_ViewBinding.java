/*
 * Looks up the four child views of a barber list item inside the source view by resource id and
 * assigns them to the item's fields, then releases them again on unbind. The constructor must run
 * before the item reads any of these fields. A missing view, or one of the wrong class, makes the
 * lookup throw IllegalStateException with the field named in the message.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.AppImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class MyBarberRecyclerItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are already released.
   */
  private MyBarberRecyclerItemView target;

  public MyBarberRecyclerItemView_ViewBinding(MyBarberRecyclerItemView target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_my_barber_background_image_view, "field 'backgroundImageView'", AppImageView.class);
    target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_my_barber_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_my_barber_name_text_view, "field 'nameTextView'", AppTextView.class);
    target.bookAppointmentButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_my_barber_book_appointment_button, "field 'bookAppointmentButton'", AppButton.class);
  }

  @Override
  public void unbind() {
    MyBarberRecyclerItemView target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.profilePictureView = null;
    target.nameTextView = null;
    target.bookAppointmentButton = null;
  }
}
