/*
 * Base for per-state handlers whose lifecycle hooks default to no-ops and whose transitionTo
 * simply forwards to an injected delegate.
 */
package com.stripe.core.statemachine

abstract class StateHandler<S : Any, D : Any> : StateHandlerDelegate<S, D> {
    /**
     * Calling transitionTo before setDelegate throws UninitializedPropertyAccessException.
     */
    private lateinit var delegate: StateHandlerDelegate<S, D>

    internal fun setDelegate(delegate: StateHandlerDelegate<S, D>) {
        this.delegate = delegate
    }

    override fun transitionTo(to: S, reason: String?) {
        delegate.transitionTo(to, reason)
    }

    open fun onEnter(current: D?, from: S?) {
    }

    open fun onExit(to: S) {
    }

    open fun onUpdate(new: D, old: D?) {
    }
}
