/*
 * Connects a DoubleOptionRowView to its layout. The constructor finds the title text view and the
 * two option check boxes by id in the given view and assigns them to the target's fields.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class DoubleOptionRow$DoubleOptionRowView_ViewBinding implements Unbinder {
    public DoubleOptionRow$DoubleOptionRowView_ViewBinding(DoubleOptionRow.DoubleOptionRowView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.row_view_double_option_title_text_view, "field 'titleTextView'", TextView.class);
        // A missing id or a view of the wrong type makes the lookup fail with a message naming the
        // quoted field.
        target.option1Checkbox = Utils.findRequiredViewAsType(source, R.id.row_view_double_option_option_1_check_box, "field 'option1Checkbox'", CheckBox.class);
        target.option2Checkbox = Utils.findRequiredViewAsType(source, R.id.row_view_double_option_option_2_check_box, "field 'option2Checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
