// Stand-in for Redux for Kotlin's createStore and ActionTypes (org.reduxkotlin:redux-kotlin, not served).
package org.reduxkotlin

/**
 * The action the store dispatches itself: INIT, once when it is created and again when its reducer
 * is replaced, so the reducer can set up its state.
 */
object ActionTypes {
    val INIT = Any()
}

/**
 * Holds the state, runs each dispatched action through the reducer, then calls every subscriber
 * with no arguments. Subscribing returns a function that unsubscribes.
 */
fun <State : Any> createStore(reducer: (State, Any) -> State, preloadedState: State): Store<State> {
    var currentReducer = reducer
    var currentState = preloadedState
    val subscribers = ArrayList<() -> Unit>()
    val store = object : Store<State> {
        override val subscribe: (() -> Unit) -> (() -> Unit) = { subscriber ->
            subscribers.add(subscriber)
            val unsubscribe: () -> Unit = { subscribers.remove(subscriber) }
            unsubscribe
        }
        override val replaceReducer: ((State, Any) -> State) -> Unit = { nextReducer ->
            currentReducer = nextReducer
            dispatch(ActionTypes.INIT)
        }
        override val dispatch: (Any) -> Any = { action ->
            currentState = currentReducer(currentState, action)
            ArrayList(subscribers).forEach { it() }
            action
        }
        override val getState: () -> State = { currentState }
    }
    store.dispatch(ActionTypes.INIT)
    return store
}
