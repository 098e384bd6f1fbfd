/*
 * Thin wrapper over a greenrobot EventBus that posts only Event.EventBusEvent values and registers
 * a subscriber only when it is not yet registered.
 */
package com.telviren.mobile.android.telviren.eventbus

class EventBus(val eventBus: org.greenrobot.eventbus.EventBus) {

    fun post(event: Event.EventBusEvent) {
        eventBus.post(event)
    }

    fun registerIfNotRegistered(subscriber: Any) {
        val registered = synchronized(eventBus) {
            eventBus.isRegistered(subscriber)
        }
        // Skipping registration here avoids the exception greenrobot raises when a subscriber is
        // registered twice.
        if (!registered) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

}
