package com.telviren.mobile.android.telviren.ui.compose.coordination

/**
 * A coordinating handoff can navigate (handoff) to another [Coordinator].
 *
 * When used, it will also start the new coordinator and add it to this coordinator's children.
 */
interface CoordinatingHandoff<HandoffStep> : CoordinatorListener {
    /**
     * Creates the [Coordinator] to hand off to for the given [HandoffStep].
     */
    fun coordinatorFor(step: HandoffStep): Coordinator

    /**
     * Hand off to the [Coordinator] for a [HandoffStep], using the provided [navigationStyle].
     *
     * @param[step] the [HandoffStep] describing the coordinator to navigate to.
     * @param[navigationStyle] the style (e.g. present or sheet) with which to start the new coordinator.
     */
    fun handoff(step: HandoffStep, navigationStyle: NavigationStyle) {
        val coordinator = coordinatorFor(step)
        // Parent and child links are set before start, so the new coordinator is already attached
        // when it first navigates. The cast below throws unless this is also a Coordinator.
        coordinator.parent = this
        (this as Coordinator).children.add(coordinator)
        coordinator.start(navigationStyle)
    }
}
