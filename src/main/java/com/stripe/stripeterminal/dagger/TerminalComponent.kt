/*
 * Declares the objects a dependency graph hands out, so callers get wired instances instead of
 * building them. These are the Terminal, time and logging pieces, device environment checks and
 * location handling.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.stripeterminal.log.EventFactory
import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.internal.common.LocationHandler
import com.stripe.stripeterminal.introspection.ApiLevelValidator
import com.stripe.stripeterminal.introspection.LocationServicesValidator
import com.stripe.stripeterminal.introspection.RootAccessDetector

interface TerminalComponent {
    val terminal: Terminal
    val clock: Clock
    val eventFactory: EventFactory
    /**
     * A LogFlusher exposed under the trace name, next to the trace factory.
     */
    val traceFlusher: LogFlusher
    val traceFactory: TraceFactory
    val logWriter: LogWriter

    /**
     * Checks for root access, location services and the API level are exposed as separate objects.
     */
    val rootAccessDetector: RootAccessDetector
    val locationValidator: LocationServicesValidator
    val apiLevelValidator: ApiLevelValidator

    val locationHandler: LocationHandler
}
