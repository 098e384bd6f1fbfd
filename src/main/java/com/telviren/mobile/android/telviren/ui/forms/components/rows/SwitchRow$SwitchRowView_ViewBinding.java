/*
 * Assigns the title text and the on/off switch of the switch row layout to the row view's fields
 * by resource id. The lookup throws when either view is missing or of another type, and unbind
 * leaves both set.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class SwitchRow$SwitchRowView_ViewBinding implements Unbinder {
    public SwitchRow$SwitchRowView_ViewBinding(SwitchRow.SwitchRowView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.row_view_switch_title_text_view, "field 'titleTextView'", TextView.class);
        target.onOffSwitch = Utils.findRequiredViewAsType(source, R.id.row_view_switch_on_off_switch, "field 'onOffSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
    }
}
