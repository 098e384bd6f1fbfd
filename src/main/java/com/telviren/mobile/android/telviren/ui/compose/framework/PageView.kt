package com.telviren.mobile.android.telviren.ui.compose.framework

import androidx.compose.runtime.Composable

/**
 * [PageView] renders a page from its [ViewState] in [render]. User interactions in [render] are
 * passed on as [Event] objects via [Listener].
 */
abstract class PageView<ViewState : PageViewState, Event>(
    viewState: PageViewState,
    listener: PageViewModel<*, *, *>,
) {
    /**
     * The casts are unchecked. A view given the wrong state or listener type fails only when that
     * member is used.
     */
    @Suppress("UNCHECKED_CAST")
    val viewState: ViewState = viewState as ViewState

    @Suppress("UNCHECKED_CAST")
    val listener: Listener<Event> = listener as Listener<Event>

    @Composable
    abstract fun render()

    /**
     * [Listener] is a simple interface for passing UI events to some interested party such as a
     * [PageViewModel]. [Event] is the type of event triggered by the interaction.
     */
    fun interface Listener<in Event> {
        fun onEvent(event: Event)
    }
}
