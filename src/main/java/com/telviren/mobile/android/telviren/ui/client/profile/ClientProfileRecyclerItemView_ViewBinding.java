/*
 * Looks up the three child views of a ClientProfileRecyclerItemView by id inside a source view and
 * assigns them to its fields. Each lookup fails if the view is missing or has the wrong type.
 * unbind clears those fields again.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.AppImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class ClientProfileRecyclerItemView_ViewBinding implements Unbinder {
  private ClientProfileRecyclerItemView target;

  public ClientProfileRecyclerItemView_ViewBinding(ClientProfileRecyclerItemView target,
      View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_profile_background_image_view, "field 'backgroundImageView'", AppImageView.class);
    target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_profile_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_profile_name_text_view, "field 'nameTextView'", AppTextView.class);
  }

  @Override
  public void unbind() {
    ClientProfileRecyclerItemView target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.backgroundImageView = null;
    target.profilePictureView = null;
    target.nameTextView = null;
  }
}
