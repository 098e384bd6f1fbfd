/*
 * Static entry point over the shared store: dispatch forwards actions to it, and subscribe runs
 * the given provider after each dispatch.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.statemanagement

import barber.home.actions.BarberHomeStateProvider

internal object ModuleStore {

    @JvmStatic
    fun dispatch(action: ModuleAction) {
        store.dispatch(action)
    }

    @JvmStatic
    fun subscribe(subscriber: BarberHomeStateProvider) {
        store.subscribe { subscriber() }
    }
}
