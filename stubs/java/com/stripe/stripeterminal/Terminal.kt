// Stand-in for the Stripe Terminal card-reader SDK (its served split modules need libraries that
// are not served): a device SDK, so a plain stand-in with no reader. It keeps the token provider
// and the listener it is started with.
package com.stripe.stripeterminal

import android.app.Application
import android.content.Context
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.log.LogLevel

class Terminal private constructor(
    val tokenProvider: ConnectionTokenProvider,
    val listener: TerminalListener
) {
    val connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED

    companion object {
        private var instance: Terminal? = null

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun initTerminal(context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener) {
            if (instance == null) {
                instance = Terminal(tokenProvider, listener)
            }
        }

        @JvmStatic
        fun getInstance(): Terminal = instance ?: throw IllegalStateException("Terminal is not initialized")
    }
}

object TerminalApplicationDelegate {
    @JvmStatic
    fun onCreate(application: Application) {
    }

    @JvmStatic
    fun onTrimMemory(application: Application, level: Int) {
    }
}
