package com.stripe.stripeterminal.external.callable

/**
 * Listener for events that are only relevant to USB readers.
 */
interface UsbReaderListener : ReaderListener
