/*
 * Bundles the barber shown in a profile view with the view mode; bindEntity reads only the barber.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import com.telviren.mobile.android.telviren.api.models.Barber;

public class BarberProfileViewEntity {

    public final Barber barber;

    public final BarberProfileViewEntity.ViewMode viewMode;

    public BarberProfileViewEntity(Barber barber, ViewMode viewMode) {
        this.barber = barber;
        this.viewMode = viewMode;
    }

    /**
     * Whose perspective the profile is shown from: the barber's own, a client's, or a shop
     * owner's.
     */
    public enum ViewMode {
        BARBER, CLIENT, OWNER
    }
}
