/*
 * Connects a CheckBoxRowView to its layout. The constructor finds the check box, the title and
 * detail text views and the icon image by id in the given view and assigns them to the target's
 * fields with the matching types.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class CheckBoxRow$CheckBoxRowView_ViewBinding implements Unbinder {
    public CheckBoxRow$CheckBoxRowView_ViewBinding(CheckBoxRow.CheckBoxRowView target, View source) {
        // Each lookup fails with a message naming the quoted field when the id is absent or the
        // view has another type.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.row_view_check_box_check_box, "field 'checkBox'", CheckBox.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.row_view_check_box_title_text_view, "field 'titleTextView'", TextView.class);
        target.detailTextView = Utils.findRequiredViewAsType(source, R.id.row_view_check_box_detail_text_view, "field 'detailTextView'", TextView.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.row_view_check_box_icon_image_view, "field 'iconImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
