package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.ApiCallback;

import java.util.ArrayList;

/**
 * Type 0 replaces the barber-client relations with a new empty list. Any other type sets the
 * notification badge to 0. The callback must be the ClientHomeRelationsCallback or
 * ClientHomeActivityCountCallback class that its branch casts to.
 */
public final class ClientHomeCallbackRunnable implements Runnable {

    public final int type;

    public final ApiCallback callback;

    public ClientHomeCallbackRunnable(ApiCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {

            default:
                ((ClientHomeActivityCountCallback) this.callback).fragment.notificationMenuItem.setBadgeNumber(0);
                return;

            case 0:
                ((ClientHomeRelationsCallback) this.callback).fragment.setBarberClientRelations(
                    new ArrayList<>());
                return;
        }
    }
}
