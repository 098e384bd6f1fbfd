/*
 * Connects the thumb and the two labels of an AppSwitch to its fields and clears them again on
 * unbind. The thumb is looked up as a plain View, while both labels are type-checked as
 * AppTextView. Any missing view makes the lookup throw with the field name in the message.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class AppSwitch_ViewBinding
        implements Unbinder {

    private AppSwitch target;

    public AppSwitch_ViewBinding(AppSwitch target,
                                 View source) {
        this.target = target;

        target.thumbView = Utils.findRequiredView(
                source,
                R.id.widget_app_switch_thumb_view,
                "field 'thumbView'");
        target.offTextView = Utils.findRequiredViewAsType(
                source,
                R.id.widget_app_switch_off_text_view,
                "field 'offTextView'",
                AppTextView.class);
        target.onTextView = Utils.findRequiredViewAsType(
                source,
                R.id.widget_app_switch_on_text_view,
                "field 'onTextView'",
                AppTextView.class);
    }

    @Override
    public void unbind() {
        AppSwitch target = this.target;
        // Already unbound: returns early, so repeated calls do nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.thumbView = null;
        target.offTextView = null;
        target.onTextView = null;
    }

}
