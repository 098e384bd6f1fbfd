/*
 * Wraps session startup as a producer. Session initialization emits Unit and closes the channel,
 * while a session exception cancels the scope with that exception as its cause. Both subscriptions
 * are disposed when the channel closes.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.core.hardware.Reader
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private suspend fun ProducerScope<Unit>.startSessionBlock(
    bbposAdapter: BbposAdapter,
    hardwareReader: Reader
) {
    val sessionInitializedDisposable = bbposAdapter.readerStatusListener.sessionInitializedObservable.subscribe(
        Consumer {
            trySendBlocking(Unit)
            close()
        }
    )

    val sessionExceptionDisposable = bbposAdapter.readerStatusListener.sessionExceptionObservable
        .subscribe(
            Consumer {
                // Cancelling rather than closing ends the producer as a failure that carries the
                // reader's message and cause.
                cancel(CancellationException(it.message, it))
            }
        )

    // Both listeners are subscribed before startup begins, so neither outcome can arrive
    // unobserved.
    bbposAdapter.connectionManager.startSession(hardwareReader)
    bbposAdapter.update()
    awaitClose {
        sessionInitializedDisposable.dispose()
        sessionExceptionDisposable.dispose()
    }
}
