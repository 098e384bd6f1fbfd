package com.telviren.mobile.android.telviren.ui.compose.framework

import androidx.lifecycle.ViewModel

/**
 * [PageViewModel] is the event sink of a page via [onEvent], and the action source via [dispatch].
 */
abstract class PageViewModel<
    ViewState : PageViewState,
    Event,
    CoordinationAction,
    >(
    coordinator: PageDialogFragment<*, *, *, *, CoordinationAction>,
    viewState: PageViewState,
) : ViewModel(), PageView.Listener<Event> {
    /**
     * Kept as the PageCoordinator interface, so dispatch does not depend on the concrete fragment
     * type.
     */
    val coordinator: PageCoordinator<CoordinationAction> = coordinator

    @Suppress("UNCHECKED_CAST")
    val viewState: ViewState = viewState as ViewState

    /**
     * Called from the fragment's onStart and onStop. onResume is skipped on the first resume.
     */
    open fun onStart() {}
    open fun onStop() {}
    open fun onResume() {}
    override fun onEvent(event: Event) {}
    /**
     * Forwards to the coordinator, which ignores actions unless the fragment overrides dispatch.
     */
    fun dispatch(action: CoordinationAction) = coordinator.dispatch(action)
}
