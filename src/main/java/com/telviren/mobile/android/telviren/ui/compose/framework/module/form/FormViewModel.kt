/*
 * Validates each form field on request, then calls onValid if all pass.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module.form

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel

abstract class FormViewModel<ViewState : FormViewState, Event, CoordinationAction : CoordinatableAction, Signal>(
    coordinator: ModuleCoordinator,
    viewState: ViewState
) : ModuleViewModel<ViewState, Event, CoordinationAction, Signal>(coordinator, viewState),
    FormView.Listener<Event> {

    override fun validateFields() {
        // Each field gets its own valid flag and error message, which the view reads.
        viewState.getFormFields().forEach { field ->
            val state = field.value
            val isValid = field.validations.all { it.validator(state.value) } // All validations must pass
            field.valid.value = isValid
            field.errorMessage.value = if (!isValid) {
                // Takes the first failing rule, so order decides the message: input failing rules
                // two and three shows rule two's.
                field.validations.first { !it.validator(state.value) }.message
            } else null
        }

        // Check if all fields are valid
        if (viewState.getFormFields().all { it.valid.value }) {
            // Runs after all fields are updated; an empty form also reaches it.
            onValid()
        }
    }

    abstract fun onValid()
}
