/*
 * Wires the three child views of an availability row view and releases them again. The constructor
 * looks up each child by id in source and stores it into the target's field. unbind nulls those
 * three fields along with the held target.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public final class AvailabilityRow$AvailabilityRowView_ViewBinding implements Unbinder {
  private AvailabilityRow.AvailabilityRowView target;

  public AvailabilityRow$AvailabilityRowView_ViewBinding(
      AvailabilityRow.AvailabilityRowView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has the wrong type, so the
    // inflated layout must contain all three views for construction to succeed.
    target.noAvailabilityTextView = Utils.findRequiredViewAsType(source,
        R.id.row_view_availability_no_availability_text_view, "field 'noAvailabilityTextView'",
        AppTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.row_view_availability_progress_bar, "field 'progressBar'", AppProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,
        R.id.row_view_availability_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvailabilityRow.AvailabilityRowView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noAvailabilityTextView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
