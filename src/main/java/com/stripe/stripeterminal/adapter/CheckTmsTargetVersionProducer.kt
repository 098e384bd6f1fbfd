/*
 * Turns a reader update check into a channel producer. It subscribes to the target-version stream
 * and the reader-exception stream, then starts checkForUpdates. The awaitClose block disposes both
 * subscriptions once the channel closes.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.makers.ReaderSoftwareUpdateMaker
import io.reactivex.functions.Consumer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private suspend fun ProducerScope<ReaderSoftwareUpdate?>.checkTmsTargetVersionBlock(
    bbposAdapter: BbposAdapter,
    operation: BbposAdapter.CheckForUpdateOperation,
    hardwareReader: Reader
) {
    val disposable = bbposAdapter.updateListener.readerTargetVersionObservable.subscribe(
        Consumer {
            // A version is forwarded only while a check-for-update operation is the adapter's
            // current operation; otherwise the event is dropped, but the channel still closes.
            if (bbposAdapter.operationInProgress is BbposAdapter.CheckForUpdateOperation) {
                // An empty target version sends nothing and instead fails the operation with
                // UNEXPECTED_SDK_ERROR.
                it.orNull()?.let { version ->
                    trySendBlocking(ReaderSoftwareUpdateMaker.create(hardwareReader, version))
                } ?: operation.setException(
                    TerminalException(
                        TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "No target version returned"
                    )
                )
            }

            // Closing after the first target-version event ends the producer whether or not a
            // value was sent.
            close()
        }
    )

    // A reader exception emits an empty (null) update instead of failing the flow.
    val errorDisposable =
        bbposAdapter.readerStatusListener.readerExceptionObservable.subscribe(
            Consumer {
                trySendBlocking(null)
            }
        )

    // The check starts only after both subscriptions exist, so an early reply is not missed.
    bbposAdapter.readerUpdateController.checkForUpdates()

    awaitClose {
        disposable.dispose()
        errorDisposable.dispose()
    }
}
