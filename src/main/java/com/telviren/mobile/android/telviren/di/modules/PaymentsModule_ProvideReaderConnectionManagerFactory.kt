/*
 * Builds a ReaderConnectionManager around the Terminal from its provider, with an anonymous
 * Bluetooth reader listener.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.telviren.mobile.android.telviren.payments.terminal.managers.ReaderConnectionManager
import dagger.internal.Factory
import javax.inject.Provider

class PaymentsModule_ProvideReaderConnectionManagerFactory(
    val module: PaymentsModule,
    val terminalProvider: Provider<Terminal>
) : Factory<ReaderConnectionManager> {

    override fun get(): ReaderConnectionManager {
        val terminal: Terminal = terminalProvider.get()
        return ReaderConnectionManager(
                terminal,
                object : BluetoothReaderListener {}
        )
    }
}
