/*
 * Connects the barber schedule screen to the module framework. The view state, view model and view
 * are each created lazily on first access. The view model comes from the app component's factory,
 * given the coordinator and the view state, and the view receives both. Action lists the requests
 * this module hands to its coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class BarberScheduleModule(coordinator: ModuleCoordinator) : Module<
    BarberScheduleViewModel,
    BarberScheduleViewState,
    BarberScheduleView,
    BarberScheduleView.Event,
    BarberScheduleModule.Action,
    Unit,
>(coordinator) {

    /**
     * Each case except EditCalendarPreferences carries the barber or appointment that the handler
     * needs.
     */
    sealed class Action : CoordinatableAction {

        data class CreateOpenTimeframe(val barber: Barber) : Action()

        data class CreateBlockTimeframe(val barber: Barber) : Action()

        data class CreateAppointment(val barber: Barber) : Action()

        data class ViewAppointmentRequests(val barber: Barber) : Action()

        data class ViewAppointment(val appointment: Appointment) : Action()

        /**
         * editRecurring is passed through unchanged to whatever handles this action.
         */
        data class EditAvailabilityTimeframe(
            val barber: Barber,
            val availabilityTimeframe: AvailabilityTimeframe,
            val editRecurring: Boolean,
        ) : Action()

        /**
         * An object, since it carries no data.
         */
        object EditCalendarPreferences : Action()

    }

    override val viewState by lazy { BarberScheduleViewState() }

    /**
     * Reading viewState here forces it to be created first, so the view model and the view always
     * share one state instance.
     */
    override val viewModel by lazy { App.appComponent.barberScheduleViewModelFactory().create(coordinator, viewState) }

    override val view by lazy { BarberScheduleView(viewState, viewModel) }

}
