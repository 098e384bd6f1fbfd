/*
 * Provides the process-wide Stripe Terminal. On first use it initialises the Terminal with verbose
 * logging, the app's connection token provider and a disconnect listener, and after that it
 * returns the shared instance.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.log.LogLevel
import com.telviren.mobile.android.telviren.payments.terminal.TerminalConnectionTokenProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PaymentsModule_ProvideTerminalFactory(
        val module: PaymentsModule,
        val terminalConnectionTokenProviderProvider: Provider<TerminalConnectionTokenProvider>
) : Factory<Terminal> {

    override fun get(): Terminal {
        // The token provider is fetched on every call, but it is passed on only when the Terminal
        // is not yet initialised.
        val terminalConnectionTokenProvider: TerminalConnectionTokenProvider =
                terminalConnectionTokenProviderProvider.get()
        // The terminal is a process-wide singleton, initialise it only once
        if (!Terminal.isInitialized()) {
            val level = LogLevel.VERBOSE
            val listener = object : TerminalListener {
                override fun onUnexpectedReaderDisconnect(reader: Reader) {
                    TODO("Not yet implemented")
                }
            }
            Terminal.initTerminal(module.context, level, terminalConnectionTokenProvider, listener)
        }
        // getInstance() works only after initTerminal, which the check above ensures, and
        // checkNotNullFromProvides throws if it still yields null.
        return Preconditions.checkNotNullFromProvides(Terminal.getInstance())
    }
}
