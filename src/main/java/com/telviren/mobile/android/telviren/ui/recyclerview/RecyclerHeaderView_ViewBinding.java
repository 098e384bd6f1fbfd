/*
 * Finds the header's title text view, action text view and custom action container by id and
 * assigns them to the target's fields, each lookup throwing if its id is missing or of the wrong
 * type. The header's constructor relies on this having run, through the base class, before it
 * attaches a click listener to actionTextView.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecyclerHeaderView_ViewBinding implements Unbinder {
    public RecyclerHeaderView_ViewBinding(RecyclerHeaderView target, View view) {
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.recycler_header_view_title_text_view, "field 'titleTextView'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(view, R.id.recycler_header_view_action_text_view, "field 'actionTextView'", TextView.class);
        target.customActionViewContainer = Utils.findRequiredViewAsType(view, R.id.recycler_header_view_custom_action_view_container, "field 'customActionViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
