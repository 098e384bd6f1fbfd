/*
 * Binds AddView's text field to the app TextView with its layout id, and throws if that view is
 * missing or has another type.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields AddView binds from its layout by id.
 */
public final class AddView_ViewBinding implements Unbinder {

    public AddView_ViewBinding(AddView target, View source) {
        target.textView = Utils.findRequiredViewAsType(source, R.id.widget_add_view_text_view, "field 'textView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
    }

    /**
     * Does nothing; the field keeps its view.
     */
    @Override
    public void unbind() {
    }
}
