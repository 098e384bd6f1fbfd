/*
 * Holds a barber and whether the profile is editable, both in final fields set once by the
 * constructor.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import com.telviren.mobile.android.telviren.api.models.Barber;

public class BarberProfileViewModel {

    public final Barber barber;

    public final boolean editable;

    public BarberProfileViewModel(Barber barber, boolean editable) {
        this.barber = barber;
        this.editable = editable;
    }
}
