/*
 * Fixed holder of the context, barber and own-profile flag that BarberInfoAdapter reads when
 * choosing sections, action text and button visibility.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.models.Barber;

public class BarberInfoViewModel {

    public final Context context;

    public final Barber barber;

    public final boolean isOwnProfile;

    public BarberInfoViewModel(@NonNull Context context, @NonNull Barber barber, boolean isOwnProfile) {
        this.context = context;
        this.barber = barber;
        this.isOwnProfile = isOwnProfile;
    }

}
