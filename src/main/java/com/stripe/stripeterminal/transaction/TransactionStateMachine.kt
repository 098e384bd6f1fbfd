/*
 * Wires one handler to every TransactionState and keeps a shared ApplicationData record for the
 * transaction flow. Construction registers all handlers and then moves the machine to EMPTY.
 * Callers merge reader, connection, update and card results into that record through update. State
 * changes are logged and forwarded to an optional listener.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.statemachine.StateMachine
import com.stripe.core.stripeterminal.log.Log
import com.stripe.core.transaction.Summary
import com.stripe.readerconnection.ConnectionSummary
import com.stripe.readerupdate.UpdateSummary

private val LOGGER = Log.getLogger(TransactionStateMachine::class.java)

@Suppress("TooManyFunctions")
internal class TransactionStateMachine(
    private val emptyHandler: EmptyHandler,
    private val checkForUpdateHandler: CheckForUpdateHandler,
    private val collectHandler: CollectHandler,
    private val collectPaymentPresentHandler: CollectPaymentPresentHandler,
    private val connectHandler: ConnectHandler,
    private val disconnectHandler: DisconnectHandler,
    private val discoveryHandler: DiscoveryHandler,
    private val installUpdatesHandler: InstallUpdatesHandler,
    private val paymentProcessingHandler: PaymentProcessingHandler,
    private val paymentCompleteHandler: PaymentCompleteHandler,
    private val sessionHandler: SessionHandler,
    private val applicationSelectionHandler: ApplicationSelectionHandler,
    private val accountSelectionHandler: AccountSelectionHandler,
    private val languageSelection: LanguageSelectionHandler,
    private val readerInfoHandler: ReaderInfoHandler,
    private val removeHandler: RemoveHandler,
    private val chargeAttemptSummaryHandler: ChargeAttemptSummaryHandler,
    private val cancelledHandler: CancelledHandler
) : StateMachine<TransactionState, ApplicationData, TransactionStateHandler>() {

    // Optional listener that receives only the target state. The onStateChanging override invokes
    // it. It is still null during init, so the first move to EMPTY reaches no listener.
    var onStateChanging: ((to: TransactionState) -> Unit)? = null

    // Handlers are registered before the first transition, so EMPTY already has its handler when
    // transitionTo runs.
    init {
        registerHandlers()
        setInitialState()
    }

    // Until data has been stored, update starts from an ApplicationData built with its default
    // values.
    private fun getDataOrDefault() = data ?: ApplicationData()

    private fun registerHandlers() {
        // The when is an exhaustive expression over the enum. Adding a TransactionState without a
        // branch here fails to compile, so each state always gets exactly one handler.
        TransactionState.values().forEach { state ->
            registerHandler(
                state,
                when (state) {
                    TransactionState.APPLICATION_SELECTION -> applicationSelectionHandler
                    TransactionState.ACCOUNT_SELECTION -> accountSelectionHandler
                    TransactionState.CHARGE_ATTEMPT_SUMMARY -> chargeAttemptSummaryHandler
                    TransactionState.CHECK_FOR_UPDATE -> checkForUpdateHandler
                    TransactionState.COLLECT -> collectHandler
                    TransactionState.COLLECT_PAYMENT_PRESENT -> collectPaymentPresentHandler
                    TransactionState.CONNECT -> connectHandler
                    TransactionState.DISCONNECT -> disconnectHandler
                    TransactionState.DISCOVER -> discoveryHandler
                    TransactionState.EMPTY -> emptyHandler
                    TransactionState.INSTALL_UPDATES -> installUpdatesHandler
                    TransactionState.LANGUAGE_SELECTION -> languageSelection
                    TransactionState.PAYMENT_COMPLETE -> paymentCompleteHandler
                    TransactionState.PAYMENT_PROCESSING -> paymentProcessingHandler
                    TransactionState.READER_INFO -> readerInfoHandler
                    TransactionState.REMOVE -> removeHandler
                    TransactionState.START_SESSION -> sessionHandler
                    TransactionState.CANCELLED -> cancelledHandler
                }
            )
        }
    }

    private fun setInitialState() {
        transitionTo(TransactionState.EMPTY)
    }

    // Null arguments leave the stored fields untouched, so this method can set fields but never
    // clear one. For example, update(cardStatus = s) keeps the earlier summary and
    // connectionSummary and replaces only cardStatus.
    fun update(
        summary: Summary? = null,
        connectionSummary: ConnectionSummary? = null,
        updateSummary: UpdateSummary? = null,
        cardStatus: CardStatus? = null
    ) {
        // The read, copy and write run under the instance lock, so two concurrent update calls
        // cannot overwrite each other's fields with a stale copy.
        synchronized(this) {
            var data = getDataOrDefault()

            summary?.let {
                data = data.copy(summary = it)
            }

            connectionSummary?.let {
                data = data.copy(connectionSummary = it)
            }

            updateSummary?.let {
                data = data.copy(updateSummary = it)
            }

            cardStatus?.let {
                data = data.copy(cardStatus = it)
            }

            updateData(data)
        }
    }

    override fun onStateChanging(
        to: TransactionState,
        from: TransactionState?,
        data: ApplicationData?,
        reason: String?
    ) {
        // from is null on the very first transition and is then printed as "null".
        LOGGER.i("onStateChanged: ${from?.name} -> ${to.name}: $reason")
        onStateChanging?.invoke(to)
    }
}
