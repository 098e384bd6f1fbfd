/*
 * Saves and restores the fragment's barber and services fields through a Bundle, as Serializable
 * entries under the keys "barber" and "services". A restore puts back exactly what the last save
 * wrote for those two fields.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Barber;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class CreateEventFormDialogFragment$$Icepick<T extends CreateEventFormDialogFragment> extends Injector.Object<T> {

    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {

        // A null Bundle means nothing was saved, so the fields keep the values set by newInstance
        // or by their initializers.
        if (state == null) {

            return;
        }

        target.barber = (Barber) H.getSerializable(state, "barber");

        target.services = (HashSet) H.getSerializable(state, "services");

        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {

        // The superclass writes its state before these two fields; restore likewise hands the
        // Bundle to the superclass after reading them.
        super.save(target, state);

        H.putSerializable(state, "barber", target.barber);

        H.putSerializable(state, "services", target.services);
    }
}
