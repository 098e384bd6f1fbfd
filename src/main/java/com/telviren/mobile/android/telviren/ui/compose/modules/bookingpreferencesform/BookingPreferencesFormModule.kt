/*
 * Builds the booking preferences form for one barber by wiring a view state, a view model and a
 * view into the generic form module. It also declares the actions and signals this form exchanges
 * through the module framework.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform

import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleSignal
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormModule

class BookingPreferencesFormModule(
    coordinator: ModuleCoordinator,
    barber: Barber
) : FormModule<
        BookingPreferencesFormViewModel,
        BookingPreferencesFormViewState,
        BookingPreferencesFormView,
        BookingPreferencesFormView.Event,
        BookingPreferencesFormModule.Action,
        BookingPreferencesFormModule.Signal
> (coordinator) {

    // Each action is a stateless singleton object, so equality and identity checks on them agree.
    sealed class Action: CoordinatableAction {
        object SelectedMobilePay: Action()
        object DeselectedMobilePay: Action()
        object FinishedUpdatingBookingPreferences: Action()
    }

    sealed class Signal: ModuleSignal {
        object EnableMobilePay: Signal()
        object DisableMobilePay: Signal()
    }

    // Created from the barber on first access, and the view model and view below both receive this
    // same instance.
    override val viewState: BookingPreferencesFormViewState by lazy {
        BookingPreferencesFormViewState(barber)
    }

    // Obtained from the app-wide component's factory, and accessing it initializes viewState
    // first, so the state always exists before the view model.
    override val viewModel: BookingPreferencesFormViewModel by lazy {
        App.appComponent.bookingPreferencesFormViewModelFactory().create(coordinator, viewState, barber)
    }

    // Reading view initializes the whole chain in order: view state, then view model, then view.
    override val view: BookingPreferencesFormView by lazy {
        BookingPreferencesFormView(viewState, viewModel)
    }

}
