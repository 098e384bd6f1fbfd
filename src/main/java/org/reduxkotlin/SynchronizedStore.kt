/*
 * Wraps another store so that each of its four operations runs while holding this wrapper's own
 * monitor, which keeps calls from different threads one at a time. The unsubscribe function that
 * subscribe returns comes straight from the inner store, so calling it takes no lock.
 */
package org.reduxkotlin

class SynchronizedStore<TState : Any>(val store: Store<TState>) : Store<TState> {
    override val subscribe = { storeSubscriber: () -> Unit ->
        synchronized(this) {
            this.store.subscribe(storeSubscriber)
        }
    }

    override val replaceReducer = { reducer: (TState, Any) -> TState ->
        synchronized(this) {
            this.store.replaceReducer(reducer)
        }
    }
    override val dispatch = { action: Any ->
        synchronized(this) {
            this.store.dispatch(action)
        }
    }
    override val getState = {
        synchronized(this) {
            this.store.getState()
        }
    }

    // Reads the current state under the store lock.
    fun e(): TState {
        return getState()
    }
}
