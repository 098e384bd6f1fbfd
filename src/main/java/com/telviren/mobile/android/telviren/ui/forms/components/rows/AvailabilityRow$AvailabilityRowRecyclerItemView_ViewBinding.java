/*
 * Looks up the time label of an availability list item in source and stores it in the target's
 * timeTextView field. unbind clears that field and drops the held target.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AvailabilityRow$AvailabilityRowRecyclerItemView_ViewBinding implements Unbinder {
  private AvailabilityRow.AvailabilityRowRecyclerItemView target;

  public AvailabilityRow$AvailabilityRowRecyclerItemView_ViewBinding(
      AvailabilityRow.AvailabilityRowRecyclerItemView target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view found there is not an AppTextView; the
    // quoted field name appears in that error.
    target.timeTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_availability_time_text_view, "field 'timeTextView'",
        AppTextView.class);
  }

  @Override
  public void unbind() {
    AvailabilityRow.AvailabilityRowRecyclerItemView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
  }
}
