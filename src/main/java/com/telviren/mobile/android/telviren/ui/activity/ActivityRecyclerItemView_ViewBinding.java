/*
 * Fills the six bound views of an ActivityRecyclerItemView by looking up each id inside the given
 * root view. ButterKnife's findRequired helpers throw when an id is absent, and the typed lookups
 * also throw when the view has a different class. The field description goes into the error
 * message. A layout missing any of these ids therefore fails at binding rather than later in
 * bindItem.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.CircularImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ActivityRecyclerItemView_ViewBinding implements Unbinder {
  public ActivityRecyclerItemView_ViewBinding(ActivityRecyclerItemView activityRecyclerItemView,
      View view) {
    activityRecyclerItemView.seenView = Utils.findRequiredView(view, R.id.recycler_item_view_activity_seen_view, "field 'seenView'");
    activityRecyclerItemView.profilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_activity_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
    activityRecyclerItemView.logoImageView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_activity_logo_image_view, "field 'logoImageView'", CircularImageView.class);
    activityRecyclerItemView.titleTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_activity_title_text_view, "field 'titleTextView'", TextView.class);
    activityRecyclerItemView.dateTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_activity_date_text_view, "field 'dateTextView'", TextView.class);
    activityRecyclerItemView.bodyTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_activity_body_text_view, "field 'bodyTextView'", TextView.class);
  }

  /**
   * Leaves every field set; nothing is cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
