package com.telviren.mobile.android.telviren.ui.compose.framework.module

import android.widget.Toast
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator

abstract class ModuleViewModel<ViewState : ModuleViewState, Event, CoordinationAction : CoordinatableAction, Signal>(
    val coordinator: ModuleCoordinator,
    val viewState: ViewState
) : ModuleView.Listener<Event> {

    /**
     * Ignores every event by default; subclasses override it to handle them.
     */
    override fun onEvent(event: Event) {}

    fun dispatch(action: CoordinationAction) {
        coordinator.dispatch(action)
    }

    /**
     * Throws ClassCastException if the coordinator is not a Coordinator.
     */
    fun getString(resId: Int, vararg args: Any): String =
        (coordinator as Coordinator).getString(resId, *args)

    /** The module appears for the first time. */
    open fun onStart() {}

    /** The module shows again after what covered it went away. */
    open fun onStop() {}

    open fun onSignal(signal: Signal) {}

    /** The module was dismissed for good. */
    open fun onDestroy() {}

    fun showToast(text: String) {
        // Only shown when the current context is one of the app's activities
        val activity = (coordinator as Coordinator).currentContext() as? Activity<*>
        // Posting to the UI thread lets this be called from background threads.
        activity?.runOnUiThread {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }
}
