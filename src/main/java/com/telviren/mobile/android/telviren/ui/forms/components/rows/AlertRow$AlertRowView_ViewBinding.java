/*
 * Butter Knife binding for AlertRowView: the constructor looks up the required alert view by id in
 * the inflated layout and stores it in the target's field, and unbind leaves it in place.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.alerts.AlertView;

public final class AlertRow$AlertRowView_ViewBinding implements Unbinder {
    public AlertRow$AlertRowView_ViewBinding(AlertRow.AlertRowView target, View source) {
        target.alertView = (AlertView) Utils.findRequiredViewAsType(source, R.id.row_view_alert_alert_view, "field 'alertView'", AlertView.class);
    }

    @Override
    public void unbind() {
    }
}
