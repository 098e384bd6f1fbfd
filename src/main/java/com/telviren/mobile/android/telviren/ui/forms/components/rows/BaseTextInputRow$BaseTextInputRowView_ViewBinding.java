/*
 * Butter Knife binding for BaseTextInputRowView: finds the required text input by id in the
 * inflated layout and assigns it to textInput, which the view's constructor uses at once; unbind
 * clears nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;

public class BaseTextInputRow$BaseTextInputRowView_ViewBinding implements Unbinder {
    public BaseTextInputRow$BaseTextInputRowView_ViewBinding(BaseTextInputRow.BaseTextInputRowView target, View source) {
        target.textInput = (TextInput) Utils.findRequiredViewAsType(source, R.id.row_view_tip_text_input, "field 'textInput'", TextInput.class);
    }

    @Override
    public void unbind() {
    }
}
