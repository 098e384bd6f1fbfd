/*
 * Produces a new ReaderDiscoveryManager on each call. Before building it, this pulls the Terminal
 * and the ReaderConnectionManager from their providers, so both provider chains run every time
 * get() does.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.telviren.mobile.android.telviren.payments.terminal.managers.ReaderConnectionManager
import com.telviren.mobile.android.telviren.payments.terminal.managers.ReaderDiscoveryManager
import dagger.internal.Factory
import javax.inject.Provider

class PaymentsModule_ProvideReaderDiscoveryManagerFactory(
    val module: PaymentsModule,
    val terminalProvider: Provider<Terminal>,
    val readerConnectionManagerProvider: Provider<ReaderConnectionManager>
) : Factory<ReaderDiscoveryManager> {

    override fun get(): ReaderDiscoveryManager {
        val terminal: Terminal = terminalProvider.get()
        val readerConnectionManager: ReaderConnectionManager = readerConnectionManagerProvider.get()
        val readerDiscoveryManager = ReaderDiscoveryManager()
        // Discovery is set to scan for readers over Bluetooth.
        val discoveryMethod = DiscoveryMethod.BLUETOOTH_SCAN
        DiscoveryConfiguration(0, discoveryMethod, false, null)
        return readerDiscoveryManager
    }
}
