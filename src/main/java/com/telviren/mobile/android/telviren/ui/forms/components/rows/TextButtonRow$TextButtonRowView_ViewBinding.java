/*
 * Assigns the text button of the text button row layout to the row view's button field by resource
 * id; a missing or mistyped view throws at binding time.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;

public final class TextButtonRow$TextButtonRowView_ViewBinding implements Unbinder {
    public TextButtonRow$TextButtonRowView_ViewBinding(TextButtonRow.TextButtonRowView target, View source) {
        target.button = Utils.findRequiredViewAsType(source, R.id.row_view_text_button, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
