/*
 * Narrows Module to form variants of view model, state and view, so views can call validateFields
 * and view models must implement onValid.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module.form

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

/**
 * Adds no members; only the type bounds differ from Module.
 */
abstract class FormModule<
    ViewModel : FormViewModel<ViewState, ViewEvent, CoordinationAction, Signal>,
    ViewState : FormViewState,
    View : FormView<ViewState, ViewEvent>,
    ViewEvent,
    CoordinationAction : CoordinatableAction,
    Signal>(coordinator: ModuleCoordinator)
: Module<ViewModel, ViewState, View, ViewEvent, CoordinationAction, Signal>(coordinator)
