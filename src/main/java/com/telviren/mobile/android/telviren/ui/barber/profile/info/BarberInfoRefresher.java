/*
 * Runnable whose run rebuilds the barber info fragment's client actions, reaching the fragment
 * through a BarberInfoFragment$1 callback; every id, 0 or other, leads to the same
 * setClientActions call.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

/**
 * Refreshes the client actions of the fragment; the id selects the originating callback.
 */
public final class BarberInfoRefresher implements Runnable {
    public final int id;

    /**
     * Source of the fragment; its fragment field must be set before run.
     */
    public final BarberInfoFragment$1 callback;

    public BarberInfoRefresher(final BarberInfoFragment$1 callback,
            final int id) {
        this.id = id;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        switch (id) {
            case 0:
                this.callback.fragment.setClientActions();
                break;
            default:
                this.callback.fragment.setClientActions();
                break;
        }
    }
}
