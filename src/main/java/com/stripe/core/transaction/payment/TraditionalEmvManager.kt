/*
 * Confirms EMV payments and setups, and Interac refunds, with the server, then passes the server's
 * answer back to the card reader. Each confirm method gets a response, either from the base class
 * or from refundCharge. It then picks an auth-data string from that response, or a fixed fallback
 * string, and hands it to callbackInterface.handleAuthResponse, blocking the calling thread until
 * the card replies. For contact cards, the payment and refund flows then report the card's second
 * result to the backend. The companion extensions do the auth-data extraction, and `payment`
 * (built from authRequest) decides the interface type.
 */
package com.stripe.core.transaction.payment

import android.util.Log
import com.stripe.core.currency.Amount
import com.stripe.core.hardware.emv.AuthRequest
import com.stripe.core.hardware.emv.InterfaceType
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.restclient.RestResponse
import com.stripe.core.transaction.AuthenticatedRestClient
import com.stripe.core.transaction.Extensions.requiresExtendedActionForPaymentIntent
import com.stripe.core.transaction.Extensions.requiresExtendedActionForSetupIntent
import com.stripe.proto.api.rest.AddEmvSecondGenerationDataRefundRequest
import com.stripe.proto.api.rest.AddEmvSecondGenerationDataRequest
import com.stripe.proto.api.rest.RefundChargeRequest
import com.stripe.proto.model.rest.Charges
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.model.rest.PaymentMethodDetails
import com.stripe.proto.model.rest.Refund
import com.stripe.proto.model.rest.SetupIntent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

/**
 * Payment manager for traditional EMV flow.
 *
 * @param authRequest Contains necessary data for authorizing and collecting an EMV payment.
 */
internal class TraditionalEmvManager(authRequest: AuthRequest) :
    PaymentManager<EmvPayment>(
        EmvPayment(
            authRequest.tlvBlob,
            authRequest.interfaceType,
            authRequest.transactionType,
            authRequest.sourceType
        )
    ) {

    /**
     * Every exchange with the card in this class goes through this object, taken once from the
     * AuthRequest at construction.
     */
    private val callbackInterface = authRequest.callbackInterface

    companion object {
        /**
         * Only the statuses "pending" and "succeeded" count as success; any other value, for
         * example "failed", gives false and sends the refund flow to its decline branch.
         */
        fun Refund.isSuccess(): Boolean {
            return when (status) {
                "pending", "succeeded" -> true
                else -> false
            }
        }

        /**
         * Uses only the last charge in data_, so with charges [c1, c2] only c2's
         * payment_method_details are read; a null Charges or an empty list returns defaultValue
         * straight away.
         */
        fun Charges?.authData(defaultValue: String): String {
            return this?.data_
                ?.takeIf { it.isNotEmpty() }
                ?.last()?.payment_method_details
                ?.let { it.authData(defaultValue) }
                ?: defaultValue
        }

        /**
         * The fallback uses Elvis and so reacts only to null: if card_present.emv_auth_data is "",
         * then "" is returned and interac_present is never consulted.
         */
        fun PaymentMethodDetails?.authData(defaultValue: String): String {
            // Extract a typed nullable string
            val cardPresentAuthData: String? = this?.card_present?.emv_auth_data

            // Prefer card_present, then fall back to interac_present, then to defaultValue
            return cardPresentAuthData ?: this?.interac_present?.emv_auth_data ?: defaultValue
        }

        /**
         * Same lookup order and null-only fallback as the PaymentMethodDetails overload, applied
         * to the payment method details of a setup attempt.
         */
        fun SetupIntent.SetupAttempt.PaymentMethodDetails?.authData(defaultValue: String): String {
            // Extract a typed nullable string
            val cardPresentAuthData: String? = this?.card_present?.emv_auth_data

            // Prefer card_present, then fall back to interac_present, then to defaultValue
            return cardPresentAuthData ?: this?.interac_present?.emv_auth_data ?: defaultValue
        }
    }

    /**
     * Returns the Deferred without awaiting it, unlike the confirm methods below, which block on
     * it with runBlocking.
     */
    override fun handleAuthResponse(tlvBlob: String): Deferred<TransactionResult> =
        callbackInterface.handleAuthResponse(tlvBlob)

    /**
     * Returns true for every instance; no per-payment condition is checked.
     */
    override fun supportsSca() = true

    /**
     * The card is always told the outcome before this returns, except when super returns null, in
     * which case `let` is skipped and null comes back with no card call.
     */
    override fun confirmPaymentMethod(
        restClient: AuthenticatedRestClient,
        paymentIntentId: String
    ): RestResponse<PaymentIntent, ErrorWrapper>? {
        return super.confirmPaymentMethod(restClient, paymentIntentId)?.let { response ->
            when (response) {
                is RestResponse.Success -> {
                    // Ask the card to approve
                    val authData = response.response.charges.authData("8A023030")
                    // If the card call throws, the result becomes DEVICE_FAILURE with an empty
                    // blob. On a contact card that counts as not approved, so the backend gets
                    // approved=false with "card_rejected".
                    val authResult = try {
                        runBlocking { callbackInterface.handleAuthResponse(authData).await() }
                    } catch (e: Exception) {
                        TransactionResult(TransactionResult.Result.DEVICE_FAILURE, "")
                    }

                    // Inform backend of auth response if contact
                    if (payment.interfaceType == InterfaceType.CONTACT) {
                        // Pick the type of decline if needed:
                        // card removed -> "card_absent", otherwise -> "card_rejected"
                        val declineCode: String = when {
                            // Only ICC_CARD_REMOVED maps to "card_absent"; every other
                            // non-approved result, DEVICE_FAILURE included, maps to
                            // "card_rejected".
                            authResult.result == TransactionResult.Result.ICC_CARD_REMOVED -> "card_absent"
                            else -> "card_rejected"
                        }
                        // In this contact branch the value of the branch, and so of the method, is
                        // the response of addEmvSecondGenerationData, not the confirm response
                        // from super.
                        if (authResult.result == TransactionResult.Result.APPROVED) {
                            restClient.addEmvSecondGenerationData(
                                AddEmvSecondGenerationDataRequest(
                                    null,
                                    true,
                                    authResult.tlvBlob,
                                    payment_intent = paymentIntentId
                                )
                            )
                        } else {
                            // Same request as the approved case, but with the flag false and the
                            // chosen decline code attached.
                            restClient.addEmvSecondGenerationData(
                                AddEmvSecondGenerationDataRequest(
                                    null,
                                    false,
                                    authResult.tlvBlob,
                                    decline_code = declineCode,
                                    payment_intent = paymentIntentId
                                )
                            )
                        }
                    } else {
                        // Contactless and other non-contact interfaces skip the second-generation
                        // report and return the confirm response unchanged.
                        response
                    }
                }
                is RestResponse.ServerError -> {
                    // A decline is either an error code of "card_declined" or a response that
                    // requiresExtendedActionForPaymentIntent flags; both send real auth data to
                    // the card.
                    val requestedDecline = response.response.error?.code == "card_declined" ||
                        response.requiresExtendedActionForPaymentIntent()
                    if (requestedDecline) {
                        // Get auth data to send back for declines
                        val authData = response.response.error?.payment_intent?.charges.authData("8A023035")
                        // The auth data comes from the charges of the payment intent embedded in
                        // the error, with a different fixed fallback than the success path; the
                        // card's result is not used.
                        try {
                            runBlocking { callbackInterface.handleAuthResponse(authData).await() }
                        } catch (e: Exception) {
                        }
                    } else {
                        // Unexpected server error
                        try {
                            // Any other server error sends the same fixed string to the card as a
                            // parse error does, and any exception from the card is swallowed.
                            runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                        } catch (e: Exception) {
                        }
                    }
                    // Whatever the card answered, the caller gets the original server error back.
                    response
                }
                is RestResponse.ParseError -> {
                    // Unexpected parse error
                    try {
                        // A parse error has no usable body, so only the fixed unexpected-error
                        // string is sent.
                        runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                    } catch (e: Exception) {
                    }
                    response
                }
            }
        }
    }

    /**
     * Follows the same success, decline and error split as confirmPaymentMethod, but has no
     * contact-specific backend report and adds logging.
     */
    override fun confirmSetupIntent(
        restClient: AuthenticatedRestClient,
        setupIntentId: String
    ): RestResponse<SetupIntent, ErrorWrapper>? {
        // `also` is used here rather than `let`, so the confirm response is returned unchanged
        // whatever the card does.
        return super.confirmSetupIntent(restClient, setupIntentId)
            ?.also { response ->
                when (response) {
                    is RestResponse.Success -> {
                        Log.v(TAG, "confirmSetupIntent: card approved")
                        // Ask the card to approve
                        val authData = response.response.latest_attempt?.payment_method_details.authData("8A023030")
                        // Auth data is read from the setup intent's latest_attempt via the
                        // SetupAttempt overload; a missing attempt falls back to the fixed string.
                        try {
                            Log.v(TAG, "confirmSetupIntent: passing data back to card")
                            runBlocking { callbackInterface.handleAuthResponse(authData).await() }
                        } catch (e: Exception) {
                            Log.e(TAG, "confirmSetupIntent: card declined the data")
                        }
                    }
                    is RestResponse.ServerError -> {
                        val requestedDecline = response.response.error?.code == "card_declined" ||
                            response.requiresExtendedActionForSetupIntent()
                        // The decline auth data is read through the Charges overload from
                        // error.payment_intent, not from a setup attempt, so a missing payment
                        // intent yields the fixed decline fallback.
                        if (requestedDecline) {
                            Log.v(TAG, "confirmSetupIntent: card decline or SCA")
                            // Get auth data to send back for declines
                            val authData = response.response.error?.payment_intent?.charges.authData("8A023035")
                            try {
                                Log.v(TAG, "confirmSetupIntent: passing data back to card")
                                runBlocking { callbackInterface.handleAuthResponse(authData).await() }
                            } catch (e: Exception) {
                                Log.e(TAG, "confirmSetupIntent: card declined the data")
                            }
                        } else {
                            // Logs the HTTP status code and the error message before the card is
                            // sent the fixed unexpected-error string.
                            Log.v(TAG, "confirmSetupIntent: unknown server error response ${response.statusCode}: ${response.response.error?.message}")
                            try {
                                Log.v(TAG, "confirmSetupIntent: notifying the card")
                                // Unexpected server error
                                runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                            } catch (e: Exception) {
                                Log.e(TAG, "confirmSetupIntent: card declined the data")
                            }
                        }
                    }
                    is RestResponse.ParseError -> {
                        // Only the fixed unexpected-error string goes to the card; a card
                        // exception is logged but does not change the return value.
                        Log.v(TAG, "confirmSetupIntent: unknown parse error")
                        try {
                            Log.v(TAG, "confirmSetupIntent: notifying the card")
                            // Unexpected parse error
                            runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                        } catch (e: Exception) {
                            Log.e(TAG, "confirmSetupIntent: card declined the data")
                        }
                    }
                }
            } ?: run {
                // Reached only when super returned null, because `also` passes a non-null response
                // through; the null is logged and returned.
                Log.e(TAG, "confirmSetupIntent: unable to collect the card")
                null
            }
    }

    /**
     * Unlike the other two flows, this one issues the server call itself through refundCharge
     * rather than delegating to super.
     */
    override fun confirmInteracRefund(
        restClient: AuthenticatedRestClient,
        chargeId: String,
        chargeAmount: Amount,
        reverseTransfer: Boolean,
        refundApplicationFee: Boolean,
        reason: String
    ): RestResponse<Refund, ErrorWrapper>? {
        // When the payment is not collectible, null is returned without any network call or card
        // exchange.
        return if (isPaymentCollectible()) {
            // An empty reason is sent as null; payment_data carries the payment's restSource, so
            // the card data travels with the refund request.
            restClient.refundCharge(
                RefundChargeRequest(
                    charge = chargeId,
                    amount = chargeAmount.value,
                    reason = reason.takeIf { it.isNotEmpty() },
                    payment_data = payment.restSource,
                    refund_application_fee = refundApplicationFee,
                    reverse_transfer = reverseTransfer
                )
            ).let { response ->
                when (response) {
                    is RestResponse.Success -> {
                        // A Success HTTP response can still carry a refund status other than
                        // "pending" or "succeeded"; that case goes to the decline branch below.
                        if (response.response.isSuccess()) {
                            // Ask the card to approve
                            val authData = response.response.payment_method_details.authData("8A023030")
                            // Same fallback as in confirmPaymentMethod: a card exception becomes
                            // DEVICE_FAILURE, which on a contact card is reported as declined with
                            // "card_rejected".
                            val authResult = try {
                                runBlocking { callbackInterface.handleAuthResponse(authData).await() }
                            } catch (e: Exception) {
                                TransactionResult(TransactionResult.Result.DEVICE_FAILURE, "")
                            }

                            // Inform backend of auth response if contact
                            if (payment.interfaceType == InterfaceType.CONTACT) {
                                // Pick the type of decline if needed:
                                // card removed -> "card_absent", otherwise -> "card_rejected"
                                val declineCode: String = when {
                                    authResult.result == TransactionResult.Result.ICC_CARD_REMOVED -> "card_absent"
                                    else -> "card_rejected"
                                }
                                // As in the payment flow, the contact branch returns the
                                // second-generation report response, here carrying the returned
                                // Refund's id as charge along with both refund flags.
                                if (authResult.result == TransactionResult.Result.APPROVED) {
                                    restClient.addEmvSecondGenerationRefundData(
                                        AddEmvSecondGenerationDataRefundRequest(
                                            null,
                                            true,
                                            authResult.tlvBlob,
                                            charge = response.response.id,
                                            refund_application_fee = refundApplicationFee,
                                            reverse_transfer = reverseTransfer
                                        )
                                    )
                                } else {
                                    restClient.addEmvSecondGenerationRefundData(
                                        AddEmvSecondGenerationDataRefundRequest(
                                            null,
                                            false,
                                            authResult.tlvBlob,
                                            decline_code = declineCode,
                                            charge = response.response.id,
                                            refund_application_fee = refundApplicationFee,
                                            reverse_transfer = reverseTransfer
                                        )
                                    )
                                }
                            } else {
                                // Non-contact refunds return the refund response as is.
                                response
                            }
                        } else {
                            // The card gets the decline fallback string, and the unsuccessful
                            // refund response is still returned to the caller.
                            try {
                                runBlocking { callbackInterface.handleAuthResponse("8A023035").await() }
                            } catch (e: Exception) {
                            }
                            response
                        }
                    }
                    is RestResponse.ServerError -> {
                        // For refunds only the "card_declined" code counts as a decline; there is
                        // no extended-action check here, unlike the payment and setup flows.
                        when (response.response.error?.code) {
                            "card_declined" -> {
                                try {
                                    runBlocking { callbackInterface.handleAuthResponse("8A023035").await() }
                                } catch (e: Exception) {
                                }
                            }
                            else -> {
                                // Unexpected server error
                                try {
                                    runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        response
                    }
                    is RestResponse.ParseError -> {
                        try {
                            // Parse errors get the same fixed unexpected-error string as in the
                            // other flows.
                            runBlocking { callbackInterface.handleAuthResponse("8A025A33").await() }
                        } catch (e: Exception) {
                        }
                        response
                    }
                }
            }
        } else {
            // Not collectible: the caller sees null, the same as an absent response.
            null
        }
    }
}
