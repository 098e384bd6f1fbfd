/*
 * The subscription dialog's list view over a SubscriptionAdapter, with a helper that stores an
 * alert in the adapter.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class SubscriptionDialogView extends RecyclerView<SubscriptionAdapter> {

    public SubscriptionDialogView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the items right after storing the alert, so passing null removes the alert row at
     * once.
     */
    public final void setAlert(Alert alert) {
        SubscriptionAdapter adapter = getAdapter();
        adapter.alert = alert;
        adapter.rebuildItems();
    }
}
