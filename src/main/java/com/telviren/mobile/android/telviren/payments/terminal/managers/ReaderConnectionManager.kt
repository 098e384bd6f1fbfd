/*
 * Listens to Stripe Terminal events about the reader connection and payment state.
 * Connection-status and payment-status changes go on to the default handling that TerminalListener
 * supplies. An unexpected reader disconnect is turned into a ReaderConnectionError value.
 */
package com.telviren.mobile.android.telviren.payments.terminal.managers

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.telviren.mobile.android.telviren.payments.terminal.errors.ReaderConnectionError

class ReaderConnectionManager(
	terminal: Terminal,
	bluetoothReaderListener: BluetoothReaderListener
) : TerminalListener {

	/**
	 * Being lateinit, reading this before it is assigned throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var bluetoothReaderListener: BluetoothReaderListener

	override fun onConnectionStatusChange(status: ConnectionStatus) {
		super.onConnectionStatusChange(status)
	}

	override fun onPaymentStatusChange(status: PaymentStatus) {
		super.onPaymentStatusChange(status)
	}

	/**
	 * The error is built with a fixed message, and the reader argument is not read.
	 */
	override fun onUnexpectedReaderDisconnect(reader: Reader) {
		/* The error is created but not yet passed on */
        ReaderConnectionError.UnexpectedDisconnection(
            Throwable("Reader unexpected disconnected")
        )
    }
}
