package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.eventbus.EventBus
import dagger.internal.Factory

/**
 * The EventBus provides a way for different parts of the App to communicate without the
 * need to streamline every possibly require dependency injection. The injected instances are
 * global, in other words it is backed by a singleton instance.
 */
class EventBusModule_ProvideEventBusFactory(
    private val module: EventBusModule
) : Factory<EventBus> {

    override fun get(): EventBus = provideEventBus(module)

    companion object {
        fun provideEventBus(module: EventBusModule): EventBus = with(module) {
            // A new wrapper is created on every call, but each wraps greenrobot's process-wide
            // default bus, so all of them share one underlying bus.
            EventBus(org.greenrobot.eventbus.EventBus.getDefault())
        }
    }
}
