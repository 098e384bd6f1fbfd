/*
 * Builds the protobuf request messages sent for reader operations, taking SDK models and the
 * ApplicationInformation given at construction. No method keeps state between calls, and
 * activateTerminal is the only one that reads appInfo. Amounts become ChargeAmount values with a
 * lowercased currency code, intent-based requests carry only the intent id, and the cancel and
 * clear requests are empty messages.
 */
package com.stripe.stripeterminal.internal.common.api

import com.stripe.core.currency.Amount
import com.stripe.proto.api.sdk.ActivateTerminalRequest
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CancelSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.ClearReaderDisplayRequest
import com.stripe.proto.api.sdk.CollectInteracRefundMethodRequest
import com.stripe.proto.api.sdk.CollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.ConfirmInteracRefundRequest
import com.stripe.proto.api.sdk.ConfirmPaymentRequest
import com.stripe.proto.api.sdk.ConfirmSetupIntentRequest
import com.stripe.proto.api.sdk.DiscoverReadersRequest
import com.stripe.proto.api.sdk.ResumeCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.SetReaderDisplayRequest
import com.stripe.proto.model.sdk.ChargeAmount
import com.stripe.proto.model.sdk.LineItem
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.proto.model.sdk.PosHardwareInfo
import com.stripe.proto.model.sdk.PosSoftwareInfo
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.internal.models.ApplicationInformation
import java.util.Locale

internal class JackRabbitApiRequestFactory(
    private val appInfo: ApplicationInformation
) {

    /**
     * The device and software fields come from appInfo, whose properties are never null (at worst
     * they are empty strings), and failIfInUse is passed through as fail_if_token_in_use.
     */
    fun activateTerminal(posConnectionToken: String, failIfInUse: Boolean): ActivateTerminalRequest {
        return ActivateTerminalRequest(
            pos_connection_token = posConnectionToken,
            device_id = appInfo.deviceUuid,
            hardware_info = PosHardwareInfo(
                model_name = appInfo.deviceModel
            ),
            software_info = PosSoftwareInfo(
                platform_version = appInfo.deviceOsVersion,
                application_id = appInfo.appId,
                application_version = appInfo.appVersion,
                sdk_version = appInfo.clientVersion
            ),
            fail_if_token_in_use = failIfInUse
        )
    }

    fun cancelCollectPaymentMethod(): CancelCollectPaymentMethodRequest {
        return CancelCollectPaymentMethodRequest()
    }

    fun cancelSetupIntentPaymentMethod(): CancelSetupIntentPaymentMethodRequest {
        return CancelSetupIntentPaymentMethodRequest()
    }

    fun clearReaderDisplay(): ClearReaderDisplayRequest {
        return ClearReaderDisplayRequest()
    }

    /**
     * The currency is lowercased with Locale.US so the result does not depend on the device's
     * default locale; for example, a currency that renders as "CAD" is sent as "cad".
     */
    fun collectInteracRefundMethod(amount: Amount, chargeId: String): CollectInteracRefundMethodRequest {
        val jrAmount = ChargeAmount(
            value = amount.value,
            currency = amount.currency.toString().lowercase(Locale.US)
        )

        return CollectInteracRefundMethodRequest(
            charge_id = chargeId,
            amount = jrAmount
        )
    }

    /**
     * This uses the same amount conversion as collectInteracRefundMethod, and the request carries
     * only the amount.
     */
    fun collectPaymentMethod(
        amount: Amount
    ): CollectPaymentMethodRequest {
        val jrAmount = ChargeAmount(
            value = amount.value,
            currency = amount.currency.toString().lowercase(Locale.US)
        )

        return CollectPaymentMethodRequest(
            amount = jrAmount,
        )
    }

    fun collectSetupIntentPaymentMethod(intentId: String): CollectSetupIntentPaymentMethodRequest {
        return CollectSetupIntentPaymentMethodRequest(
            stripe_id = intentId
        )
    }

    /**
     * The refund reason comes from its own argument rather than from refundParams, while the
     * charge id and fee and transfer flags are copied from refundParams unchanged.
     */
    fun confirmInteracRefund(
        refundParams: RefundParameters,
        paymentMethod: PaymentMethod,
        refundReason: String
    ): ConfirmInteracRefundRequest {
        return ConfirmInteracRefundRequest(
            charge_id = refundParams.chargeId,
            refund_reason = refundReason,
            refund_application_fee = refundParams.refundApplicationFee,
            reverse_transfer = refundParams.reverseTransfer,
            payment_method = paymentMethod
        )
    }

    /**
     * The request always carries the intent id, and it gets a payment method only when both
     * paymentMethodData and its ipPaymentMethod are non-null.
     */
    fun confirmPayment(
        paymentIntent: PaymentIntent
    ): ConfirmPaymentRequest {
        val confirmPaymentRequest = ConfirmPaymentRequest(
            stripe_id = paymentIntent.id
        )

        // copy keeps stripe_id from the base request; if either value in the chain is null, the
        // id-only request is returned.
        return paymentIntent.paymentMethodData?.ipPaymentMethod?.let {
            confirmPaymentRequest.copy(payment_method = it)
        } ?: confirmPaymentRequest
    }

    fun confirmSetupIntentJackRabbit(setupIntent: SetupIntent): ConfirmSetupIntentRequest {
        return ConfirmSetupIntentRequest(
            stripe_id = setupIntent.id
        )
    }

    /**
     * A null location leaves connected_device_serial_number unset; any other value, even an empty
     * string, is written to that field.
     */
    fun discoverReaders(connectionToken: String, location: String?): DiscoverReadersRequest {
        if (location == null) {
            return DiscoverReadersRequest(
                pos_connection_token = connectionToken
            )
        }
        return DiscoverReadersRequest(
            pos_connection_token = connectionToken,
            connected_device_serial_number = location
        )
    }

    fun resumeCollectPaymentMethod(intentId: String): ResumeCollectPaymentMethodRequest {
        return ResumeCollectPaymentMethodRequest(
            stripe_id = intentId
        )
    }

    /**
     * Each cart line item's description becomes the proto title, and its quantity and amount are
     * copied. Tax, total and currency are copied without the conversion that the amount-based
     * requests apply, and display_type is always "cart".
     */
    fun setReaderDisplay(cart: Cart): SetReaderDisplayRequest {
        val cartLineItems = cart.lineItems.map { lineItem ->
            LineItem(
                quantity = lineItem.quantity,
                title = lineItem.description,
                amount = lineItem.amount
            )
        }
        val jrCart = com.stripe.proto.model.sdk.Cart(
            line_items = cartLineItems,
            tax = cart.tax,
            total = cart.total,
            currency = cart.currency
        )

        return SetReaderDisplayRequest(
            display_type = "cart",
            cart = jrCart
        )
    }
}
