/*
 * Assigns five views from the pill picker row layout to the row view's fields by resource id: the
 * empty-state text, the progress bar, the list and two labels. Each lookup throws when its id is
 * missing from the layout or names a view of another type, so the layout must hold all five.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class SinglePillPickerRow$SinglePillPickerRowView_ViewBinding implements Unbinder {
    public SinglePillPickerRow$SinglePillPickerRowView_ViewBinding(SinglePillPickerRow.SinglePillPickerRowView target, View source) {
        target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.row_view_pill_picker_empty_state_text_view, "field 'emptyStateTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.row_view_pill_picker_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.row_view_pill_picker_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.availableTextView = Utils.findRequiredViewAsType(source, R.id.row_view_pill_picker_available_text_view, "field 'availableTextView'", TextView.class);
        target.selectedTextView = Utils.findRequiredViewAsType(source, R.id.row_view_pill_picker_selected_text_view, "field 'selectedTextView'", TextView.class);
    }

    /**
     * Leaves every field set; unbinding clears nothing.
     */
    @Override
    public void unbind() {
    }
}
