/*
 * Finds the footer's TextView by id and assigns it to textView, throwing if it is missing or of
 * another type.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecyclerFooterView_ViewBinding implements Unbinder {
    public RecyclerFooterView_ViewBinding(RecyclerFooterView target, View view) {
        target.textView = Utils.findRequiredViewAsType(view, R.id.recycler_footer_view_text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {}
}
