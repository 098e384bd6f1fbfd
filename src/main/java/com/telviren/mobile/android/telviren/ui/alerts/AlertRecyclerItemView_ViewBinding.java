/*
 * Binds the alert view of one recycler item: the constructor looks up a single required child by
 * ID and stores it in the item's field, and unbind does nothing.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public final class AlertRecyclerItemView_ViewBinding implements Unbinder
{
    public AlertRecyclerItemView_ViewBinding(AlertRecyclerItemView view, View source)
    {
        view.alertView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_alert_alert_view, "field 'alertView'", AlertView.class);
    }

    @Override
    public void unbind() {
    }
}
