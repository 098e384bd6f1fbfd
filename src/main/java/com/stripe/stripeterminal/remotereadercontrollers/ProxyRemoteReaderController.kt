/*
 * Forwards each overridden RemoteReaderController call to one of two controllers, chosen by
 * discovery method: the IP controller for INTERNET, or the optional handoff controller for
 * HANDOFF. setReaderController must succeed first. Until it does, currentController is null and
 * each forwarding call throws TerminalException with UNEXPECTED_SDK_ERROR. The choice stays until
 * setReaderController runs again, since nothing here clears it. Arguments, results, callbacks and
 * exceptions from the chosen controller pass through unchanged.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.currency.Amount
import com.stripe.proto.api.sdk.ActivateTerminalResponse
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.internal.common.RemoteReaderController
import com.stripe.stripeterminal.internal.models.PaymentMethodData

/**
 * A [RemoteReaderController] wrapper that proxies function calls to different underlying
 * [RemoteReaderController]s depending on the requested discovery method.
 */
internal class ProxyRemoteReaderController(
    private val ipReaderController: IpReaderController,
    private val handoffReaderController: RemoteReaderController?
) : RemoteReaderController {

    /**
     * Written only by setReaderController and read by every forwarding call.
     */
    private var currentController: RemoteReaderController? = null
    /**
     * Returns null until a discovery method has been selected.
     */
    fun getCurrentController(): RemoteReaderController? = currentController

    override fun activateReader(
        reader: Reader,
        connectionToken: String,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateTerminalResponse {
        // The elvis throws only when no controller is selected, because activateReader returns a
        // non-null response. This call shares the connecting message with connectReader.
        return currentController?.activateReader(reader, connectionToken, connectionConfiguration)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before connecting to a reader"
            )
    }

    override fun cancelCollectInteracRefundMethod() {
        // For Unit-returning calls, a completed call yields Unit, not null, so the throw happens
        // only when currentController is null. Cancel calls therefore fail instead of doing
        // nothing when no controller is selected.
        currentController?.cancelCollectInteracRefundMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling refund payment method collection"
        )
    }

    override fun cancelCollectPaymentMethod() {
        currentController?.cancelCollectPaymentMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling payment method collection"
        )
    }

    override fun cancelCollectSetupIntentPaymentMethod() {
        currentController?.cancelCollectSetupIntentPaymentMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling SetupIntent payment method collection"
        )
    }

    override fun clearReaderDisplay() {
        currentController?.clearReaderDisplay() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before clearing reader display"
        )
    }

    override fun confirmInteracRefund(
        refundParams: RefundParameters,
        paymentMethod: PaymentMethod,
        reason: String
    ): Refund {
        // The refund parameters, payment method and reason are passed through without any checks
        // here.
        return currentController?.confirmInteracRefund(refundParams, paymentMethod, reason)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before confirming a refund"
            )
    }

    override fun confirmPayment(paymentIntent: PaymentIntent): PaymentIntent {
        return currentController?.confirmPayment(paymentIntent) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a payment intent"
        )
    }

    override fun confirmSetupIntent(setupIntent: SetupIntent): SetupIntent {
        return currentController?.confirmSetupIntent(setupIntent) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a setup intent"
        )
    }

    override fun connectReader(disconnectCallback: () -> Unit) {
        // The disconnect callback goes to the chosen controller; if none is selected, it is never
        // registered.
        currentController?.connectReader(disconnectCallback) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before connecting to a reader"
        )
    }

    override fun createPaymentIntent(paymentIntentParameters: PaymentIntentParameters): PaymentIntent {
        return currentController?.createPaymentIntent(paymentIntentParameters) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before creating a payment intent"
        )
    }

    override fun createSetupIntent(setupIntentParameters: SetupIntentParameters): SetupIntent {
        return currentController?.createSetupIntent(setupIntentParameters) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before creating a setup intent"
        )
    }

    override fun disconnectReader() {
        currentController?.disconnectReader() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before disconnecting from a reader"
        )
    }

    override fun discoverReaders(connectionToken: String, location: String?): List<Reader> {
        // Discovery needs a selected controller too, so setReaderController must run before
        // discoverReaders. This case has a generic message instead of the discover-first wording.
        return currentController?.discoverReaders(connectionToken, location)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Unexpected internal error"
            )
    }

    override fun finishConfirmPayment() {
        // The message is the same as confirmPayment's, so the text alone does not show which of
        // the two calls failed.
        currentController?.finishConfirmPayment() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a payment intent"
        )
    }

    override fun resumeCollectPaymentMethod(
        intentId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // With no controller selected, neither callback runs; the exception is thrown straight to
        // the caller instead.
        currentController?.resumeCollectPaymentMethod(intentId, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before resuming collecting a payment intent"
            )
    }

    /**
     * Used internally by the SDK to set the current [RemoteReaderController] used for reader
     * communications.
     */
    fun setReaderController(discoveryMethod: DiscoveryMethod) {
        // currentController is assigned only when a branch yields a controller. If a branch
        // throws, the earlier choice stays. For example, after INTERNET, selecting HANDOFF with no
        // handoff controller throws, and later calls still go to the IP controller.
        currentController = when (discoveryMethod) {
            DiscoveryMethod.INTERNET ->
                ipReaderController
            // A missing handoff controller is reported here, when the method is selected, rather
            // than on each later call.
            DiscoveryMethod.HANDOFF ->
                handoffReaderController ?: throw TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "The Terminal `handoffclient` module must be included for this DiscoveryMethod"
                )
            else -> throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Encountered unexpected discovery method $discoveryMethod"
            )
        }
    }

    override fun setReaderDisplay(cart: Cart) {
        currentController?.setReaderDisplay(cart) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before setting reader display"
        )
    }

    override fun startInteracRefund(
        amount: Amount,
        chargeId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // The amount and charge id are not checked here, and the callbacks are handed on
        // unchanged.
        currentController?.startInteracRefund(amount, chargeId, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before collecting a refund payment method"
            )
    }

    override fun startPaymentCollection(
        amount: Amount,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        currentController?.startPaymentCollection(amount, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before collecting a payment method"
            )
    }

    override fun startSetupIntentPaymentCollection(
        intentId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // The intent id is forwarded as given, and the callbacks are handed on unchanged.
        currentController?.startSetupIntentPaymentCollection(intentId, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before collecting a SetupIntent payment method"
            )
    }
}
