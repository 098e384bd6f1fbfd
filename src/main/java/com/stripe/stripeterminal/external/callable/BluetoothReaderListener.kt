package com.stripe.stripeterminal.external.callable

/**
 * Listener for events that are only relevant to Bluetooth readers.
 */
interface BluetoothReaderListener : ReaderListener
