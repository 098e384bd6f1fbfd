/*
 * Runs most public terminal requests one at a time on a single background thread, each wrapped as
 * an inner Operation object whose progress the session tracks. A public method builds an Operation
 * subclass and submits it. runEnqueuedOperation then fails any unfinished predecessor, stores the
 * new operation in operationInProgress and calls run, which logs the request and calls execute.
 * Each subclass drives the adapter, status manager and resource repositories, then finishes
 * through onSuccess, which moves it into previousOperationInProgress, or through onFailure, which
 * logs and reports to the caller's callback. Cancelable operations take a cancellation callback
 * through startCancel before, during or after running, while listLocations calls the API on an IO
 * coroutine instead of the queue.
 */
package com.stripe.stripeterminal

import androidx.annotation.CallSuper
import com.stripe.core.currency.Amount
import com.stripe.core.stripeterminal.log.Log
import com.stripe.core.transaction.ChargeAttempt.ExtendedAttempt
import com.stripe.core.transaction.ChargeAttempt.ExtendedAttempt.Requirement.ONLINE_OR_OFFLINE_PIN_REQUIRED
import com.stripe.core.transaction.TransactionRepository
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.callable.LocationListCallback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.PaymentMethodCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.callable.SetupIntentCallback
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.ListLocationsParameters
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentMethod
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.ReadReusableCardParameters
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.CANCELED
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.CANCEL_FAILED
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.CUSTOMER_CONSENT_REQUIRED
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.UNEXPECTED_OPERATION
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.UNSUPPORTED_READER_VERSION
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType.Sale
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType.StrongCustomerAuthentication
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.ONLINE_OR_OFFLINE_PIN
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListener
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isMposDevice
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isShopifyDevice
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.stripeterminal.introspection.LocationServicesValidator
import com.stripe.stripeterminal.log.SdkRequest
import com.stripe.stripeterminal.log.SdkResponse
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * All collaborators are injected. The session itself holds only the queue, the coroutine scope and
 * the two operation slots below, and every inner operation class reaches those collaborators
 * through the enclosing instance.
 */
internal open class TerminalSession(
    private val adapter: Adapter,
    private val apiClient: ApiClient,
    private val locationValidator: LocationServicesValidator,
    private val statusManager: TerminalStatusManager,
    private val connectionTokenManager: ConnectionTokenManager,
    private val sessionTokenManager: SessionTokenManager,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val chargeAttemptManager: ChargeAttemptManager,
    private val transactionRepository: TransactionRepository,
) {
    /**
     * A single worker thread runs submitted operations one at a time in submission order. An
     * operation's execute body, including its blocking adapter and network calls, therefore
     * finishes before the next queued operation starts.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * SupervisorJob keeps one failed listLocations launch from cancelling the scope for later
     * ones. Dispatchers.IO lets those API calls run alongside the operation queue rather than
     * waiting behind it.
     */
    private val apiRequestScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the last operation that reached Operation.onSuccess; failures never update it.
     * ProcessRefundOperation reads it to find the refund parameters, so a refund collection must
     * be the most recent successful operation before processRefund runs.
     */
    private var previousOperationInProgress: Operation = NullOperation()
    /**
     * Holds the operation currently running, or a NullOperation when idle. onSuccess, onFailure,
     * onCancelSuccess and reset clear it, and runEnqueuedOperation inspects it before starting the
     * next one.
     */
    private var operationInProgress: Operation = NullOperation()

    fun cancelPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        enqueueOperation(CancelPaymentIntentOperation(paymentIntent, callback))
    }

    fun cancelSetupIntent(
        setupIntent: SetupIntent,
        setupIntentCancellationParameters: SetupIntentCancellationParameters,
        callback: SetupIntentCallback
    ) {
        enqueueOperation(
            CancelSetupIntentOperation(
                setupIntent,
                setupIntentCancellationParameters,
                callback
            )
        )
    }

    /**
     * Drops only the cached session tokens, without touching queued work or the reader connection.
     * The SESSION_EXPIRED path in ExternalOperation.onFailure does the same and also disconnects
     * the reader.
     */
    fun clearCachedCredentials() {
        sessionTokenManager.clear()
    }

    fun clearReaderDisplay(callback: Callback) {
        enqueueOperation(ClearReaderDisplayOperation(callback))
    }

    fun collectPaymentMethod(
        paymentIntent: PaymentIntent,
        callback: PaymentIntentCallback
    ): Cancelable {
        val operation = CollectPaymentMethodOperation(paymentIntent, callback)
        enqueueOperation(operation)
        // The returned handle is built around the very operation instance that was queued, not a
        // copy, so its started, completed and canceled flags are those of the queued work.
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    fun collectRefundPaymentMethod(
        refundParams: RefundParameters,
        callback: Callback
    ): Cancelable {
        val operation = CollectRefundPaymentMethodOperation(refundParams, callback)
        enqueueOperation(operation)
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    fun collectSetupIntentPaymentMethod(
        setupIntent: SetupIntent,
        customerConsentCollected: Boolean,
        callback: SetupIntentCallback
    ): Cancelable {
        val operation =
            CollectSetupIntentPaymentMethodOperation(setupIntent, customerConsentCollected, callback)
        enqueueOperation(operation)
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    fun confirmSetupIntent(intent: SetupIntent, callback: SetupIntentCallback) {
        enqueueOperation(ConfirmSetupIntentOperation(intent, callback))
    }

    fun connectReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
        listener: ProxyReaderListener = ProxyReaderListener(),
        callback: ReaderCallback
    ) {
        // Discovery is stopped on the caller's thread before the connect is even queued, with
        // shouldSuppressCallback set. DiscoverReadersOperation.startCancel passes false instead.
        adapter.cancelDiscoverReaders(shouldSuppressCallback = true)
        enqueueOperation(ConnectReaderOperation(reader, connectionConfiguration, listener, callback))
    }

    fun createPaymentIntent(parameters: PaymentIntentParameters, callback: PaymentIntentCallback) {
        enqueueOperation(CreatePaymentIntentOperation(parameters, callback))
    }

    fun createSetupIntent(parameters: SetupIntentParameters, callback: SetupIntentCallback) {
        enqueueOperation(CreateSetupIntentOperation(parameters, callback))
    }

    fun disconnectReader(callback: Callback) {
        enqueueOperation(DisconnectReaderOperation(callback))
    }

    fun discoverReaders(
        config: DiscoveryConfiguration,
        listener: DiscoveryListener,
        callback: Callback
    ): Cancelable {
        val operation = DiscoverReadersOperation(config, listener, callback)
        enqueueOperation(operation)
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    /**
     * These getters read statusManager directly rather than through the queue.
     * ConnectReaderOperation and DiscoverReadersOperation use connectionStatus as their
     * not-connected precondition.
     */
    val connectedReader: Reader?
        get() = statusManager.connectedReader
    val connectionStatus: ConnectionStatus
        get() = statusManager.connectionStatus
    val paymentStatus: PaymentStatus
        get() = statusManager.paymentStatus

    /**
     * Throws NOT_CONNECTED_TO_READER on the caller's thread when no reader is connected, before
     * anything is queued. The other outcomes shown here are reported through
     * statusManager.finishInstallingUpdate rather than through a caller callback.
     */
    fun installAvailableUpdate() {
        val reader = statusManager.connectedReader
            ?: throw TerminalException(
                TerminalErrorCode.NOT_CONNECTED_TO_READER,
                "No connected reader"
            )

        // In the first branch the update is fetched fresh from the adapter with required set to
        // false. All other device types use the update cached on the reader, which
        // ConnectReaderOperation stores when a required update is not yet due.
        val availableUpdate = if (reader.deviceType.isShopifyDevice) {
            adapter.checkForUpdate(required = false)
        } else {
            reader.availableUpdate
        }

        // Report installing progress, then succeed/fail the public API call
        // once done installing.
        if (availableUpdate == null) {
            // With nothing to install, the install is reported finished at once with no update and
            // no error, and no operation is queued.
            statusManager.finishInstallingUpdate(null, null)
        } else {
            // Install all updates, not only the required ones.
            availableUpdate.onlyInstallRequiredUpdates = false

            // This callback becomes the operation's ErrorCallback. On success it clears the
            // reader's cached update, so a second call finds nothing and finishes immediately.
            val callback = object : Callback {
                override fun onSuccess() {
                    reader.availableUpdate = null
                    statusManager.finishInstallingUpdate(availableUpdate)
                }

                override fun onFailure(e: TerminalException) {
                    statusManager.finishInstallingUpdate(availableUpdate, e)
                }
            }

            val operation = InstallUpdateOperation(statusManager.connectedReader?.availableUpdate, callback)
            // statusManager learns of the install, together with a cancel handle, before the
            // operation is queued. A cancel can therefore arrive while the operation still waits
            // behind earlier ones.
            statusManager.startInstallingUpdate(
                availableUpdate,
                com.stripe.stripeterminal.callable.Cancelable(operation)
            )
            enqueueOperation(operation)
        }
    }

    /**
     * Runs outside the single-thread queue, so it neither waits for nor blocks the running
     * operation, and both callbacks fire on an IO thread. Any non-TerminalException, including one
     * from connectionTokenManager.getToken, is reported as UNEXPECTED_SDK_ERROR with a fixed
     * message.
     */
    fun listLocations(params: ListLocationsParameters, callback: LocationListCallback) {
        apiRequestScope.launch {
            try {
                val result = apiClient.listLocations(params, connectionTokenManager.getToken())
                callback.onSuccess(result.locations, result.hasMore)
            } catch (e: TerminalException) {
                callback.onFailure(e)
            } catch (t: Throwable) {
                callback.onFailure(
                    TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Unknown error listing locations from API")
                )
            }
        }
    }

    fun processPayment(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val operation = ProcessPaymentOperation(paymentIntent, callback)
        enqueueOperation(operation)
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    /**
     * Takes no refund details: the refund to process is read from previousOperationInProgress when
     * the operation runs.
     */
    fun processRefund(callback: RefundCallback) {
        enqueueOperation(ProcessRefundOperation(callback))
    }

    fun readReusableCard(
        parameters: ReadReusableCardParameters,
        callback: PaymentMethodCallback
    ): Cancelable {
        val operation = ReadReusableCardOperation(parameters, callback)
        enqueueOperation(operation)
        return com.stripe.stripeterminal.callable.Cancelable(operation)
    }

    /**
     * Forgets both slots without calling onSuccess or onFailure on what they held. The next queued
     * operation then finds an idle session instead of failing the old one, and a following
     * processRefund finds no collected refund.
     */
    fun reset() {
        previousOperationInProgress = NullOperation()
        operationInProgress = NullOperation()
    }

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        enqueueOperation(RetrievePaymentIntentOperation(clientSecret, callback))
    }

    fun retrieveSetupIntent(clientSecret: String, callback: SetupIntentCallback) {
        enqueueOperation(RetrieveSetupIntentOperation(clientSecret, callback))
    }

    fun setReaderDisplay(cart: Cart, callback: Callback) {
        enqueueOperation(SetReaderDisplayOperation(cart, callback))
    }

    /**
     * Used on failure paths. A TerminalException from the disconnect is only logged, so the
     * original failure still reaches its callback.
     */
    private fun emergencyDisconnectReader() {
        try {
            adapter.disconnectReader()
        } catch (e: TerminalException) {
            LOGGER.w(e)
        }
    }

    private fun enqueueOperation(operation: Operation) {
        // Submission returns at once. The operation runs later on the executor thread, so the
        // result callbacks of queued operations are invoked from that thread, not the caller's.
        executor.submit { runEnqueuedOperation(this, operation) }
    }

    /**
     * Base state for every queued unit of work. Overrides must reach run, onSuccess and onFailure
     * through super (CallSuper), because those base methods maintain started, completed and the
     * session's two operation slots.
     */
    internal abstract inner class Operation {
        /**
         * Set only by onSuccess, so a failed operation stays not completed.
         */
        var completed = false
        /**
         * Set when run begins. CancelableOperation.startCancel uses it to tell a still-queued
         * operation from one that has started.
         */
        var started = false

        @CallSuper
        internal open fun run() {
            started = true
        }

        @CallSuper
        internal open fun onSuccess() {
            // Moves the session's current operation into previousOperationInProgress, which is not
            // necessarily this instance. For queued operations the two are the same. For an
            // InstallUpdateOperation run inline by ConnectReaderOperation, the connect operation
            // is moved instead and the slot becomes idle while the connect is still executing.
            completed = true
            previousOperationInProgress = operationInProgress
            operationInProgress = NullOperation()
        }

        @CallSuper
        internal open fun onFailure(e: TerminalException) {
            // Unlike onSuccess, this leaves previousOperationInProgress and completed unchanged,
            // so a failed step never counts as the last successful one.
            LOGGER.e(e)
            operationInProgress = NullOperation()
        }
    }

    /**
     * Marks operations that need no failure report when replaced: runEnqueuedOperation calls
     * cancel on these instead of onFailure.
     */
    internal open inner class InternalOperation : Operation() {
        fun cancel() {

        }
    }

    /**
     * Adds request logging and error delivery around execute. The callback is kept as an
     * ErrorCallback, and each subclass casts it back to the concrete callback type it was
     * constructed with.
     */
    internal abstract inner class ExternalOperation(
        val callback: ErrorCallback
    ) : Operation() {
        val isCompleted: Boolean
            get() = completed

        @CallSuper
        override fun run() {
            // Only a TerminalException from execute is turned into onFailure here. Any other
            // Throwable leaves run and is caught by runEnqueuedOperation, which wraps it as
            // UNEXPECTED_SDK_ERROR.
            super.run()
            LOGGER.startOperation(sdkRequest(), IDENTIFIER)
            try {
                execute()
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        abstract fun execute()

        abstract fun sdkRequest(): SdkRequest

        @CallSuper
        internal open fun onSuccess(response: SdkResponse) {
            // super.onSuccess() resolves statically to Operation.onSuccess. The parameterless
            // onSuccess overrides in subclasses, which call this method, are therefore not
            // re-entered.
            super.onSuccess()
            LOGGER.endOperation(response, IDENTIFIER)
        }

        @CallSuper
        override fun onFailure(e: TerminalException) {
            // The base reset runs first, so operationInProgress is already idle when the caller's
            // onFailure runs.
            super.onFailure(e)
            // A SESSION_EXPIRED error from any external operation drops the cached session tokens
            // and force-disconnects the reader before the caller hears of the failure.
            if (e.errorCode == TerminalErrorCode.SESSION_EXPIRED) {
                sessionTokenManager.clear()
                emergencyDisconnectReader()
            }
            LOGGER.endOperation(SdkResponse.failure(e), IDENTIFIER)
            callback.onFailure(e)
        }
    }

    /**
     * Adds cancellation, decided by started and completed. Before run, the operation is marked
     * canceled and execute later skips the work. After completion, the cancel fails with
     * CANCEL_FAILED. While running, the base does nothing, and subclasses stop the adapter work
     * and answer through onCancelSuccess or onCancelFailure.
     */
    internal abstract inner class CancelableOperation(
        callback: ErrorCallback
    ) : ExternalOperation(callback) {
        var canceled = false
        /**
         * Holds the caller's cancel callback once startCancel runs. onCancelSuccess and
         * onCancelFailure dereference it with !!, and onSuccess reports to it only if it is set.
         */
        private var cancellationCallback: Callback? = null

        fun onCancelFailure(e: TerminalException) {
            cancellationCallback!!.onFailure(e)
        }

        /**
         * Frees the session slot so that the next queued operation starts without failing this
         * one, then reports success to the cancel caller.
         */
        fun onCancelSuccess() {
            operationInProgress = NullOperation()
            cancellationCallback!!.onSuccess()
        }

        override fun execute() {
            // A canceled operation never calls onSuccess or onFailure. Only the canceled response
            // is logged, and the caller's result callback is not invoked.
            if (!canceled) {
                executeIfNotCanceled()
            } else {
                LOGGER.endOperation(SdkResponse.canceled(), IDENTIFIER)
            }
        }

        abstract fun executeIfNotCanceled()

        /**
         * For example, cancelling a processPayment that is still waiting behind a connect finds
         * started false. canceled becomes true, and the cancel callback succeeds immediately.
         */
        internal open fun startCancel(callback: Callback) {
            cancellationCallback = callback
            if (!started) {
                canceled = true
                callback.onSuccess()
            } else if (completed) {
                callback.onFailure(TerminalException(CANCEL_FAILED, "Operation completed before it could be canceled"))
            }
        }

        @CallSuper
        override fun onSuccess(response: SdkResponse) {
            // If a cancel was requested but the work still finished, the cancel caller is told the
            // cancel failed, while the result callback still gets the success.
            super.onSuccess(response)
            cancellationCallback?.onFailure(
                TerminalException(CANCEL_FAILED, "Operation completed before it could be canceled")
            )
        }
    }

    /**
     * Idle marker stored in both slots whenever no operation is running or none has succeeded.
     */
    inner class NullOperation : InternalOperation()

    inner class ClearReaderDisplayOperation(callback: Callback) :
        ExternalOperation(callback) {
        override fun execute() {
            adapter.clearReaderDisplay()
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.clearReaderDisplay()
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    inner class CollectPaymentMethodOperation(
        private val paymentIntent: PaymentIntent,
        callback: PaymentIntentCallback
    ) : CancelableOperation(callback) {
        /**
         * Location services are validated before the status manager switches to waiting for input.
         * A validation TerminalException therefore fails the operation before the reader is asked
         * for a card, and onFailure still ends the payment flow.
         */
        override fun executeIfNotCanceled() {
            locationValidator.validateLocationServices()
            statusManager.waitForInput()
            // The PIN-required strong authentication variant is checked first because
            // isCollectionForSca is also true in that case. For example, an ExtendedAttempt with
            // this intent's id and ONLINE_OR_OFFLINE_PIN_REQUIRED gives ONLINE_OR_OFFLINE_PIN. The
            // same id with any other requirement gives GENERIC, and a different id or a
            // non-extended attempt gives Sale.
            val paymentMethodCollectionType =
                if (isCollectionForOnlineOrOfflinePinSca()) {
                    StrongCustomerAuthentication(
                        paymentIntent.id,
                        Amount(paymentIntent.amount, paymentIntent.currency.orEmpty()),
                        ONLINE_OR_OFFLINE_PIN
                    )
                } else if (isCollectionForSca()) {
                    StrongCustomerAuthentication(
                        paymentIntent.id,
                        Amount(paymentIntent.amount, paymentIntent.currency.orEmpty()),
                        GENERIC
                    )
                } else {
                    Sale(Amount(paymentIntent.amount, paymentIntent.currency.orEmpty()))
                }

            val paymentMethodData = adapter.collectPaymentMethod(paymentMethodCollectionType)
            onSuccess(paymentMethodData)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.collectPaymentMethod(paymentIntent)
        }

        /**
         * Stores the collected card data on the caller's PaymentIntent object itself.
         * ProcessPaymentOperation requires that field to be non-null, so the same instance must be
         * passed to processPayment.
         */
        fun onSuccess(paymentMethodData: PaymentMethodData) {
            super.onSuccess(SdkResponse.success(paymentIntent))
            paymentIntent.paymentMethodData = paymentMethodData
            (callback as PaymentIntentCallback).onSuccess(paymentIntent)
        }

        override fun onFailure(e: TerminalException) {
            statusManager.endPaymentFlow()
            super.onFailure(e)
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            adapter.cancelCollectPaymentMethod()
            statusManager.endPaymentFlow()
            onCancelSuccess()
        }

        private fun isCollectionForOnlineOrOfflinePinSca(): Boolean {
            val chargeAttempt = chargeAttemptManager.chargeAttempt
            if (chargeAttempt is ExtendedAttempt) {
                if (chargeAttempt.id == paymentIntent.id &&
                    chargeAttempt.requirement == ONLINE_OR_OFFLINE_PIN_REQUIRED
                ) {
                    return true
                }
            }
            return false
        }

        private fun isCollectionForSca(): Boolean {
            val chargeAttempt = chargeAttemptManager.chargeAttempt
            return chargeAttempt is ExtendedAttempt && chargeAttempt.id == paymentIntent.id
        }
    }

    /**
     * refundParams is public because ProcessRefundOperation reads it from
     * previousOperationInProgress after this operation succeeds.
     */
    inner class CollectRefundPaymentMethodOperation(
        val refundParams: RefundParameters,
        callback: Callback
    ) : CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            locationValidator.validateLocationServices()
            statusManager.waitForInput()
            // The result of the collection is not kept here. ProcessRefundOperation later takes
            // the payment from adapter.collectiblePayment().
            adapter.collectPaymentMethod(
                PaymentMethodCollectionType.Refund(Amount(refundParams.amount, refundParams.currency), refundParams.chargeId)
            )
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.collectRefundPaymentMethod(refundParams)
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }

        override fun onFailure(e: TerminalException) {
            statusManager.endPaymentFlow()
            super.onFailure(e)
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            adapter.cancelCollectPaymentMethod()
            statusManager.endPaymentFlow()
            onCancelSuccess()
        }
    }

    inner class CollectSetupIntentPaymentMethodOperation(
        private val setupIntent: SetupIntent,
        private val customerConsentCollected: Boolean,
        callback: SetupIntentCallback
    ) : CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            // Consent is checked before location services or the reader are touched. The thrown
            // CUSTOMER_CONSENT_REQUIRED passes through run to onFailure, which also ends the
            // payment flow.
            if (!customerConsentCollected) {
                throw TerminalException(
                    CUSTOMER_CONSENT_REQUIRED,
                    "This command requires cardholder consent to be collected before it can take place"
                )
            }
            locationValidator.validateLocationServices()
            statusManager.waitForInput()
            // A matching ExtendedAttempt selects the GENERIC strong authentication variant with a
            // fixed zero usd amount. Otherwise the adapter gets a plain SetupIntent collection
            // keyed by the intent id.
            val paymentMethodCollectionType: PaymentMethodCollectionType =
                if (isCollectionForSca()) {
                    StrongCustomerAuthentication(
                        setupIntent.id,
                        Amount(0L, "usd"),
                        GENERIC
                    )
                } else {
                    PaymentMethodCollectionType.SetupIntent(setupIntent.id)
                }
            val paymentMethodData = adapter.collectPaymentMethod(paymentMethodCollectionType)
            onSuccess(paymentMethodData)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.collectSetupIntentPaymentMethod(setupIntent)
        }

        private fun onSuccess(paymentMethodData: PaymentMethodData) {
            super.onSuccess(SdkResponse.success(setupIntent))
            setupIntent.paymentMethodData = paymentMethodData
            (callback as SetupIntentCallback).onSuccess(setupIntent)
        }

        override fun onFailure(e: TerminalException) {
            statusManager.endPaymentFlow()
            super.onFailure(e)
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            // Unlike the payment and refund collection cancels, this one skips the adapter cancel
            // once the operation has completed. The base class's CANCEL_FAILED is then the only
            // answer.
            if (!completed) {
                adapter.cancelCollectPaymentMethod()
                statusManager.endPaymentFlow()
                onCancelSuccess()
            }
        }

        private fun isCollectionForSca(): Boolean {
            val chargeAttempt = chargeAttemptManager.chargeAttempt
            return chargeAttempt is ExtendedAttempt && chargeAttempt.id == setupIntent.id
        }
    }

    inner class ConfirmSetupIntentOperation(
        private val intent: SetupIntent,
        callback: SetupIntentCallback
    ) : ExternalOperation(callback) {
        override fun execute() {
            val connectedReader = statusManager.connectedReader
            // COTS_DEVICE readers are rejected before confirmation starts. The repository receives
            // the adapter's current collectible payment as a value, an authorization-response
            // handler and the adapter's immediateRecollectForSca.
            if (connectedReader != null && connectedReader.deviceType == DeviceType.COTS_DEVICE) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "This operation is not supported for this reader type"
                )
            }
            val confirmedIntent = proxyResourceRepository.confirmSetupIntent(
                intent,
                adapter.collectiblePayment(),
                { adapter.handleAuthResponse(it) },
                adapter.immediateRecollectForSca
            )
            // The payment flow is ended here only on success; a failure goes straight to the base
            // onFailure.
            statusManager.endPaymentFlow()
            onSuccess(confirmedIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.confirmSetupIntent(intent)
        }

        fun onSuccess(confirmedIntent: SetupIntent) {
            super.onSuccess(SdkResponse.success(confirmedIntent))
            (callback as SetupIntentCallback).onSuccess(confirmedIntent)
        }
    }

    inner class ConnectReaderOperation(
        private val reader: Reader,
        private val config: ConnectionConfiguration,
        private val listener: ProxyReaderListener,
        callback: ReaderCallback,
    ) : ExternalOperation(callback) {
        override fun execute() {
            // The listener check and the not-connected check both throw before the adapter is
            // touched. ALREADY_CONNECTED_TO_READER is the one error for which onFailure skips the
            // emergency disconnect, so an existing connection survives a rejected second connect.
            listener.assertRequiredListener(config)
            if (connectionStatus != ConnectionStatus.NOT_CONNECTED) {
                throw TerminalException(
                    TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                    "You must disconnect from reader before starting a new connection."
                )
            }
            // From here on, any TerminalException from the adapter, activation or a required
            // update fails the connect, and onFailure disconnects the reader.
            val connectedReader = adapter.connectReader(reader, config)
            statusManager.readerListener = listener
            // Activation runs only when the transaction repository reports it is needed. It uses a
            // freshly refreshed connection token, which is reused for the location lookup.
            if (transactionRepository.terminalActivationNeeded) {
                val connectionToken = connectionTokenManager.getTokenAndRefresh()
                val activateReaderResponse = proxyResourceRepository.activateReader(
                    connectedReader, connectionToken, config
                )

                val responseLocationId = activateReaderResponse.accountRef?.storeId
                val locationId = reader.location?.id
                // For example, reader location A and activation store B gives a fetched location
                // B, while store null or equal to A keeps the reader's own location. A failed
                // fetch passes null as the location instead of failing the connect.
                val location = if (locationId != responseLocationId && responseLocationId != null) {
                    try {
                        apiClient.retrieveLocation(responseLocationId, connectionToken)
                    } catch (t: Throwable) {
                        LOGGER.w(t, "Error fetching location after reader activation.")
                        // Continue without blocking connection
                        null
                    }
                } else {
                    reader.location
                }

                // Cache the new session tokens returned during activation.
                sessionTokenManager.setStripeSessionToken(activateReaderResponse.stripeSessionToken)
                sessionTokenManager.setRpcSessionToken(activateReaderResponse.rpcSessionToken)
                transactionRepository.setRpcSessionToken(activateReaderResponse.rpcSessionToken)

                connectedReader.activate(
                    activateReaderResponse.readerId,
                    activateReaderResponse.stripeSessionToken,
                    location
                )
                LOGGER.i(null, "reader_id", connectedReader.id)
            }

            // Applies to mobile device types outside the first branch of installAvailableUpdate.
            // The required-update check happens during connect, and the update is marked to
            // install only its required parts.
            if (reader.deviceType.isMposDevice && !reader.deviceType.isShopifyDevice) {
                val requiredUpdate = adapter.checkForUpdate(required = true)
                requiredUpdate?.let { it.onlyInstallRequiredUpdates = true }
                requiredUpdate?.let {
                    // An update whose requiredAt has already passed is installed inline, blocking
                    // the connect. A later one is only cached on the connected reader and
                    // reported, and installAvailableUpdate picks it up from there.
                    val installOperation = if (it.requiredAt.before(Date())) {
                        InstallUpdateOperation(
                            requiredUpdate,
                            object : Callback {
                                // A successful inline install marks the reader connected before
                                // the update is reported finished.
                                override fun onSuccess() {
                                    statusManager.connected(connectedReader)
                                    statusManager.finishInstallingUpdate(requiredUpdate)
                                }

                                override fun onFailure(e: TerminalException) {
                                    statusManager.finishInstallingUpdate(requiredUpdate, e)
                                    // InstallUpdateOperation.onFailure calls this callback from
                                    // inside its run's catch block, so the exception thrown here
                                    // leaves installOperation.run. This connect's run then catches
                                    // it, fails the connect and disconnects. A CANCELED install
                                    // surfaces as UNSUPPORTED_READER_VERSION.
                                    throw if (e.errorCode == CANCELED) {
                                        TerminalException(
                                            UNSUPPORTED_READER_VERSION,
                                            "Required update installation was canceled"
                                        )
                                    } else {
                                        e
                                    }
                                }
                            }
                        )
                    } else {
                        statusManager.connectedReader?.availableUpdate = it
                        statusManager.reportUpdateAvailable(it)
                        null
                    }

                    if (installOperation != null) {
                        statusManager.startInstallingUpdate(
                            it,
                            com.stripe.stripeterminal.callable.Cancelable(installOperation)
                        )
                        // Run directly rather than enqueued, because the queue would only start it
                        // after this connect finished. It therefore never occupies
                        // operationInProgress itself.
                        installOperation.run()
                    }
                }
            }
            // These device types also get an adapter session started, after any activation and
            // update handling.
            if (reader.deviceType.isShopifyDevice) {
                adapter.startSession(reader)
            }
            onSuccess(connectedReader)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.connectReader(reader)
        }

        override fun onFailure(e: TerminalException) {
            if (e.errorCode != TerminalErrorCode.ALREADY_CONNECTED_TO_READER) {
                emergencyDisconnectReader()
            }
            super.onFailure(e)
        }

        fun onSuccess(reader: Reader) {
            super.onSuccess(SdkResponse.success(reader))
            // readyForPayment runs after the base success handling and before the caller's
            // callback.
            statusManager.readyForPayment()
            (callback as ReaderCallback).onSuccess(reader)
        }
    }

    inner class CreatePaymentIntentOperation(
        private val params: PaymentIntentParameters,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {
        override fun execute() {
            val paymentIntent = proxyResourceRepository.createPaymentIntent(params)
            onSuccess(paymentIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.createPaymentIntent(params)
        }

        fun onSuccess(paymentIntent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(paymentIntent))
            (callback as PaymentIntentCallback).onSuccess(paymentIntent)
        }
    }

    inner class CreateSetupIntentOperation(
        private val params: SetupIntentParameters,
        callback: SetupIntentCallback
    ) : ExternalOperation(callback) {
        override fun execute() {
            val setupIntent = proxyResourceRepository.createSetupIntent(params)
            onSuccess(setupIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.createSetupIntent(params)
        }

        fun onSuccess(setupIntent: SetupIntent) {
            super.onSuccess(SdkResponse.success(setupIntent))
            (callback as SetupIntentCallback).onSuccess(setupIntent)
        }
    }

    inner class CancelSetupIntentOperation(
        private val intent: SetupIntent,
        private val cancellationParams: SetupIntentCancellationParameters,
        callback: SetupIntentCallback
    ) : ExternalOperation(callback) {
        override fun execute() {
            onSuccess(
                apiClient.cancelSetupIntent(intent, cancellationParams)
            )
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.cancelSetupIntent(intent, cancellationParams)
        }

        private fun onSuccess(intent: SetupIntent) {
            super.onSuccess(SdkResponse.success())
            (callback as SetupIntentCallback).onSuccess(intent)
        }
    }

    inner class CancelPaymentIntentOperation(
        private val paymentIntent: PaymentIntent,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {
        override fun execute() {
            onSuccess(apiClient.cancelPaymentIntent(paymentIntent))
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.cancelPaymentIntent(paymentIntent)
        }

        fun onSuccess(paymentIntent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(paymentIntent))
            (callback as PaymentIntentCallback).onSuccess(paymentIntent)
        }
    }

    inner class DisconnectReaderOperation(callback: Callback) :
        ExternalOperation(callback) {
        override fun execute() {
            adapter.disconnectReader()
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.disconnectReader()
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    inner class DiscoverReadersOperation(
        private val config: DiscoveryConfiguration,
        private val listener: DiscoveryListener,
        callback: Callback
    ) : CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            // Discovery is refused while connected. The resource repository and the charge-attempt
            // listener are configured only after adapter.discoverReaders returns without throwing,
            // so a failed discovery leaves both unchanged.
            if (connectionStatus != ConnectionStatus.NOT_CONNECTED) {
                throw TerminalException(
                    TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                    "You must disconnect from reader before discovering readers."
                )
            }
            adapter.discoverReaders(config, listener)
            proxyResourceRepository.setResourceRepository(config)
            chargeAttemptManager.setChargeAttemptListener(adapter)
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.discoverReaders(config)
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            // Passes shouldSuppressCallback as false, unlike connectReader, then reports the
            // cancel as successful without waiting for the adapter.
            adapter.cancelDiscoverReaders(shouldSuppressCallback = false)
            onCancelSuccess()
        }
    }

    inner class InstallUpdateOperation(
        private val update: ReaderSoftwareUpdate?,
        callback: Callback
    ) : CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            // The reader check runs at execution time because the reader may have disconnected
            // while this operation waited in the queue. A null update installs nothing and still
            // succeeds.
            if (statusManager.connectedReader == null) {
                throw TerminalException(
                    TerminalErrorCode.NOT_CONNECTED_TO_READER,
                    "No connected reader on installAvailableUpdate call"
                )
            }

            update?.let { adapter.installUpdate(it) }
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.installUpdate()
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            // Only asks the adapter to stop. The cancel caller is answered later: through
            // onFailure if the install ends with CANCELED, or with CANCEL_FAILED from onSuccess if
            // it completes.
            adapter.cancelInstallUpdate()
        }

        override fun onFailure(e: TerminalException) {
            if (e.errorCode == CANCELED) {
                // onCancelSuccess runs before the base failure handling, so the cancel caller
                // hears of success before the install callback hears of the CANCELED failure.
                onCancelSuccess()
            }
            super.onFailure(e)
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            // The installed update is recorded on the connected reader after the base success
            // handling and before the caller's callback.
            update?.let {
                statusManager.connectedReader?.update(update)
            }
            (callback as Callback).onSuccess()
        }
    }

    inner class ProcessPaymentOperation(
        private val paymentIntent: PaymentIntent,
        callback: PaymentIntentCallback
    ) : CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            // In this session the field is set by CollectPaymentMethodOperation on the same
            // object. An intent instance without it fails with PROCESS_INVALID_PAYMENT_INTENT
            // before the status manager enters processing.
            if (paymentIntent.paymentMethodData == null) {
                val terminalError = TerminalException(
                    PROCESS_INVALID_PAYMENT_INTENT,
                    "The PaymentIntent is not ready for processing."
                )
                throw terminalError
            }
            statusManager.processing()
            // collectiblePayment is passed as a function reference, so the repository can read it
            // when it needs it; ConfirmSetupIntent and ProcessRefund instead pass the value read
            // now. The third lambda re-collects the card in GENERIC strong authentication mode for
            // this intent's amount.
            val confirmedIntent = proxyResourceRepository.processPayment(
                paymentIntent,
                adapter::collectiblePayment,
                { adapter.handleAuthResponse(it) },
                {
                    adapter.collectPaymentMethod(
                        StrongCustomerAuthentication(
                            paymentIntent.id,
                            Amount(paymentIntent.amount, paymentIntent.currency.orEmpty()),
                            GENERIC
                        )
                    )
                },
                adapter.immediateRecollectForSca
            )
            onSuccess(confirmedIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.processPayment(paymentIntent)
        }

        override fun onFailure(e: TerminalException) {
            // Unlike the collect operations, the payment flow is ended after the base failure
            // handling, so the caller's onFailure runs before endPaymentFlow.
            super.onFailure(e)
            statusManager.endPaymentFlow()
        }

        fun onSuccess(confirmedIntent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(confirmedIntent))
            statusManager.endPaymentFlow()
            (callback as PaymentIntentCallback).onSuccess(confirmedIntent)
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            // An adapter TerminalException during the cancel goes to the cancel callback instead
            // of escaping to whoever requested the cancel.
            try {
                adapter.cancelCollectPaymentMethod()
                statusManager.endPaymentFlow()
                onCancelSuccess()
            } catch (e: TerminalException) {
                onCancelFailure(e)
            }
        }
    }

    inner class ProcessRefundOperation(callback: RefundCallback) :
        CancelableOperation(callback) {
        override fun executeIfNotCanceled() {
            // Processing is entered before the refund check, so a missing collection still passes
            // through onFailure, which ends the payment flow. For example, if
            // collectRefundPaymentMethod succeeds and then setReaderDisplay succeeds,
            // previousOperationInProgress is the display operation and this fails with
            // UNEXPECTED_OPERATION.
            statusManager.processing()
            if (previousOperationInProgress !is CollectRefundPaymentMethodOperation) {
                throw TerminalException(UNEXPECTED_OPERATION, "No refund has been collected yet")
            }
            val refund = proxyResourceRepository.processRefund(
                (previousOperationInProgress as CollectRefundPaymentMethodOperation).refundParams,
                adapter.collectiblePayment(),
                { adapter.handleAuthResponse(it) }
            )
            onSuccess(refund)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.processRefund()
        }

        override fun onFailure(e: TerminalException) {
            super.onFailure(e)
            statusManager.endPaymentFlow()
        }

        fun onSuccess(refund: Refund) {
            super.onSuccess(SdkResponse.success(refund))
            statusManager.endPaymentFlow()
            (callback as RefundCallback).onSuccess(refund)
        }
    }

    inner class ReadReusableCardOperation(
        private val params: ReadReusableCardParameters,
        callback: PaymentMethodCallback
    ) : CancelableOperation(callback) {
        private var paymentMethodData: PaymentMethodData? = null

        override fun executeIfNotCanceled() {
            val connectedReader = statusManager.connectedReader
            // The listed device type is rejected before location validation and before the reader
            // waits for input.
            if (connectedReader != null && connectedReader.deviceType == DeviceType.WISEPAD_3) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "This operation is not supported for this reader type"
                )
            }
            locationValidator.validateLocationServices()
            statusManager.waitForInput()
            val paymentMethodData = adapter.readReusableCard()
            // Recorded before the payment method is created, so from this point startCancel
            // refuses with CANCEL_FAILED instead of cancelling the adapter.
            this.paymentMethodData = paymentMethodData
            val paymentMethod = proxyResourceRepository.createCardPaymentMethod(
                params,
                paymentMethodData
            )
            onSuccess(paymentMethod)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.readReusableCard()
        }

        override fun onFailure(e: TerminalException) {
            super.onFailure(e)
            // The payment flow is ended after the caller's onFailure has already run, the same
            // order as in ProcessPaymentOperation.
            statusManager.endPaymentFlow()
        }

        fun onSuccess(paymentMethod: PaymentMethod) {
            super.onSuccess(SdkResponse.success(paymentMethod))
            (callback as PaymentMethodCallback).onSuccess(paymentMethod)
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            if (paymentMethodData == null) {
                adapter.cancelCollectPaymentMethod()
                statusManager.endPaymentFlow()
                onCancelSuccess()
            } else {
                onCancelFailure(
                    TerminalException(CANCEL_FAILED, "Too late to cancel this operation")
                )
            }
        }
    }

    inner class RetrievePaymentIntentOperation(
        private val clientSecret: String,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {

        override fun execute() {
            // With a cached session token the request goes out without a connection token.
            // Otherwise a connection token is fetched first, and a failure there fails the
            // operation like any other TerminalException.
            val paymentIntent = if (sessionTokenManager.getStripeSessionToken() != null) {
                apiClient.retrievePaymentIntent(clientSecret)
            } else {
                apiClient.retrievePaymentIntent(
                    clientSecret, connectionTokenManager.getToken()
                )
            }
            onSuccess(paymentIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.retrievePaymentIntent()
        }

        fun onSuccess(paymentIntent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(paymentIntent))
            (callback as PaymentIntentCallback).onSuccess(paymentIntent)
        }
    }

    inner class RetrieveSetupIntentOperation(
        private val clientSecret: String,
        callback: SetupIntentCallback
    ) : ExternalOperation(callback) {

        override fun execute() {
            // Uses the same token choice as RetrievePaymentIntentOperation. The success log entry
            // here carries no intent.
            val setupIntent = if (sessionTokenManager.getStripeSessionToken() != null) {
                apiClient.retrieveSetupIntent(clientSecret)
            } else {
                apiClient.retrieveSetupIntent(
                    clientSecret, connectionTokenManager.getToken()
                )
            }
            onSuccess(setupIntent)
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.retrieveSetupIntent()
        }

        private fun onSuccess(setupIntent: SetupIntent) {
            super.onSuccess(SdkResponse.success())
            (callback as SetupIntentCallback).onSuccess(setupIntent)
        }
    }

    inner class SetReaderDisplayOperation(
        val cart: Cart,
        callback: Callback
    ) : ExternalOperation(callback) {
        override fun execute() {
            adapter.setReaderDisplay(cart)
            onSuccess()
        }

        override fun sdkRequest(): SdkRequest {
            return SdkRequest.setReaderDisplay(cart)
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    companion object {
        private val LOGGER = Log.getLogger(TerminalSession::class.java)
        /**
         * Tag passed to every startOperation and endOperation log call in this class.
         */
        private const val IDENTIFIER = "sdk_operation"

        /**
         * Runs on the executor thread for each queued operation. A non-internal operation still in
         * the slot never reached onSuccess, onFailure, onCancelSuccess or reset, so it is failed
         * with UNEXPECTED_SDK_ERROR and its caller still gets an answer. An internal one only gets
         * cancel.
         */
        @JvmStatic
        internal fun runEnqueuedOperation(session: TerminalSession, operation: Operation) {
            val existingOperation = session.operationInProgress
            if (existingOperation is InternalOperation) {
                existingOperation.cancel()
            } else {
                existingOperation.onFailure(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Operation in progress wasn't completed before starting new operation"
                    )
                )
            }

            // The slot is set before run, so onFailure and onCancelSuccess inside run act on this
            // operation.
            session.operationInProgress = operation
            try {
                operation.run()
            } catch (rethrow: Throwable) {
                // Report an unexpected failure to the operation in progress.
                LOGGER.e(rethrow)
                // Only throwables other than TerminalException reach here. The failure goes to
                // whatever occupies the slot now: this operation if it is still running, or a
                // NullOperation, which only logs, if the slot was already cleared.
                session.operationInProgress.onFailure(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        rethrow.message ?: "Unexpected failure"
                    )
                )
            }
        }
    }
}
