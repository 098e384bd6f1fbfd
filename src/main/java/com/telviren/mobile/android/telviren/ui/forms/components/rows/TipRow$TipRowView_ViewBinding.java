/*
 * Adds the four tip option toggle buttons of a tip row to the lookups its text input base binding
 * makes, storing each in the row view's matching field; unbinding does nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton;

public final class TipRow$TipRowView_ViewBinding extends BaseTextInputRow$BaseTextInputRowView_ViewBinding {
    public TipRow$TipRowView_ViewBinding(TipRow.TipRowView view, View source) {
        // The base binding runs first, on the same view and source.
        super(view, source);
        // Each lookup throws if its id is missing or holds a view of another type, naming the
        // field in the error.
        view.lowerPillToggleButton = (PillToggleButton) Utils.findRequiredViewAsType(source, R.id.row_view_tip_lower_pill_toggle_button, "field 'lowerPillToggleButton'", PillToggleButton.class);
        view.mediumPillToggleButton = (PillToggleButton) Utils.findRequiredViewAsType(source, R.id.row_view_tip_medium_pill_toggle_button, "field 'mediumPillToggleButton'", PillToggleButton.class);
        view.higherPillToggleButton = (PillToggleButton) Utils.findRequiredViewAsType(source, R.id.row_view_tip_higher_pill_toggle_button, "field 'higherPillToggleButton'", PillToggleButton.class);
        view.customPillToggleButton = (PillToggleButton) Utils.findRequiredViewAsType(source, R.id.row_view_tip_custom_pill_toggle_button, "field 'customPillToggleButton'", PillToggleButton.class);
    }

    @Override
    public void unbind() {
    }
}
