/*
 * Binding for LabelRowView: its constructor finds the label text view by id under the source view
 * and assigns it to the target's textView field.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class LabelRow$LabelRowView_ViewBinding implements Unbinder {
    public LabelRow$LabelRowView_ViewBinding(LabelRow.LabelRowView target, View source) {
        target.textView = Utils.findRequiredViewAsType(source, R.id.row_view_label_text_view, "field 'textView'", TextView.class);
    }

    /**
     * Nothing is released here, so textView keeps its view after unbind.
     */
    @Override
    public void unbind() {
    }
}
