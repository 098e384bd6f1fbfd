/*
 * Redux-style store contract: subscribe, reducer swap, dispatch and state read, each as a function
 * property.
 */
package org.reduxkotlin

interface Store<State : Any> {
    val subscribe: ((() -> Unit)) -> (() -> Unit)
    val replaceReducer: ((State, Any) -> State) -> Unit
    val dispatch: ((Any)) -> Any
    val getState: () -> State
}
