/*
 * Raw Function used by updateServices to turn each Service into a BarberServiceViewModel with the
 * fragment's current context and barber. The stream's result is cast back to a typed list there.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.api.models.Service;


import java.util.function.Function;

public final class ServiceViewModelMapper implements Function {
    public final BarberServicesFragment fragment;

    public ServiceViewModelMapper(BarberServicesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * andThen and compose only forward to the interface defaults.
     */
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        Service service = (Service) obj;
        return new BarberServiceViewModel(this.fragment.getContext(), service, this.fragment.barber);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
