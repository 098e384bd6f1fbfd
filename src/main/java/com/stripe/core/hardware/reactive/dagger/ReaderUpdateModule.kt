/*
 * Exposes the reactive reader update listener as the plain ReaderUpdateListener by returning the
 * same instance.
 */
package com.stripe.core.hardware.reactive.dagger

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderUpdateListener

object ReaderUpdateModule {
  fun provideReaderUpdateListener(listener: ReactiveReaderUpdateListener): ReaderUpdateListener = listener
}
