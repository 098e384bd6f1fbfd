/*
 * Adapts BarberScheduleViewModel_Factory to the BarberScheduleViewModel.Factory interface by
 * forwarding each create call to the delegate unchanged.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class BarberScheduleViewModel_Factory_Impl implements BarberScheduleViewModel.Factory {

    public final BarberScheduleViewModel_Factory delegateFactory;

    public BarberScheduleViewModel_Factory_Impl(BarberScheduleViewModel_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

    @Override
    public BarberScheduleViewModel create(ModuleCoordinator coordinator, BarberScheduleViewState viewState) {
        // Passes both arguments through without null checks, so whatever the delegate returns or
        // throws reaches the caller.
        return delegateFactory.create(coordinator, viewState);
    }
}
