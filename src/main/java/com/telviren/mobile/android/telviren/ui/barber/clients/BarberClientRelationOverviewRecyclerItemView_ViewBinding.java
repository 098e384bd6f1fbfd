/*
 * Binds the overview row's profile picture view and two text views to their fields by resource id.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
 * another type. unbind clears the target reference first and then nulls the three fields, so a
 * second unbind throws IllegalStateException instead of silently doing nothing.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class BarberClientRelationOverviewRecyclerItemView_ViewBinding implements Unbinder {
  private BarberClientRelationOverviewRecyclerItemView target;

  public BarberClientRelationOverviewRecyclerItemView_ViewBinding(
      BarberClientRelationOverviewRecyclerItemView target, View source) {
    this.target = target;

    target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_name_text_view, "field 'nameTextView'", AppTextView.class);
    target.blockedStatusTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_blocked_text_view, "field 'blockedStatusTextView'", AppTextView.class);
  }

  @Override
  public void unbind() {
    BarberClientRelationOverviewRecyclerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    target.profilePictureView = null;
    target.nameTextView = null;
    target.blockedStatusTextView = null;
  }
}
