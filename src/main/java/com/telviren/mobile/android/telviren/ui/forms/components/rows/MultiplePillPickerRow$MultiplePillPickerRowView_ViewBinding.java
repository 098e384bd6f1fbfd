/*
 * Butter Knife binding for the pill picker row's view. The constructor finds five child views by
 * id in the row layout and assigns them to the row view's fields. updateView() then shows, hides
 * and fills those fields, so all five must be set before it runs.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class MultiplePillPickerRow$MultiplePillPickerRowView_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if its id is missing or has another view type, so a layout that drops any
     * of these ids makes building the row fail.
     */
    public MultiplePillPickerRow$MultiplePillPickerRowView_ViewBinding(final MultiplePillPickerRow.MultiplePillPickerRowView multiplePillPickerRowView, View view) {
        multiplePillPickerRowView.availableTextView = Utils.findRequiredViewAsType(view, R.id.row_view_pill_picker_available_text_view, "field 'availableTextView'", TextView.class);
        multiplePillPickerRowView.selectedTextView = Utils.findRequiredViewAsType(view, R.id.row_view_pill_picker_selected_text_view, "field 'selectedTextView'", TextView.class);
        multiplePillPickerRowView.emptyStateTextView = Utils.findRequiredViewAsType(view, R.id.row_view_pill_picker_empty_state_text_view, "field 'emptyStateTextView'", TextView.class);
        multiplePillPickerRowView.progressBar = Utils.findRequiredViewAsType(view, R.id.row_view_pill_picker_progress_bar, "field 'progressBar'", ProgressBar.class);
        multiplePillPickerRowView.recyclerView = Utils.findRequiredViewAsType(view, R.id.row_view_pill_picker_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {}

}
