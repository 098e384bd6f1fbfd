/*
 * Form view base that takes a form view model as its listener, so it can request field validation.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module.form

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView

abstract class FormView<ViewState : FormViewState, Event>(
    viewState: ViewState,
    listener: FormViewModel<ViewState, Event, *, *>
) : ModuleView<ViewState, Event>(viewState, listener) {

    /**
     * Same object as listener, typed to expose validateFields.
     */
    val formListener: FormView.Listener<Event> = listener

    interface Listener<Event> : ModuleView.Listener<Event> {
        fun validateFields()
    }
}
