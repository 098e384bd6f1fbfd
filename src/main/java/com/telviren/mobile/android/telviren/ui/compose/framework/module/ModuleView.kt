/*
 * Holds a module's state and event listener for subclasses to draw in the composable Body.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module

import androidx.compose.runtime.Composable

abstract class ModuleView<ViewState : ModuleViewState, Event>(
    val viewState: ViewState,
    val listener: Listener<Event>
) {

    abstract @Composable fun Body()

    interface Listener<Event> {

        fun onEvent(event: Event)
    }
}
