/*
 * Fills the Switch's thumb view and two label fields from the inflated view tree by id. Each
 * findRequired call throws if the id is missing, naming the field in the message. The label
 * lookups also require the found view to be a TextView.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class Switch_ViewBinding implements Unbinder {

    public Switch_ViewBinding(Switch target, View source) {
        target.thumbView = Utils.findRequiredView(source, R.id.widget_switch_thumb_view, "field 'thumbView'");
        target.offTextView = Utils.findRequiredViewAsType(source, R.id.widget_switch_off_text_view, "field 'offTextView'", TextView.class);
        target.onTextView = Utils.findRequiredViewAsType(source, R.id.widget_switch_on_text_view, "field 'onTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
