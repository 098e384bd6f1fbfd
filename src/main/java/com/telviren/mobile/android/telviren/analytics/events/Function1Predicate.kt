package com.telviren.mobile.android.telviren.analytics.events

import java.util.function.Predicate

// Adapts the recurring-appointment filter function to a java.util.function.Predicate.
class Function1Predicate : Predicate<Any> {

    /**
     * One shared function instance is reused for every test call.
     */
    private val function = `CancelRecurringAppointmentsEvent$4$1`.INSTANCE

    /**
     * Accepts any value and returns the function's result unchanged.
     */
    override fun test(value: Any) = function(value)
}
