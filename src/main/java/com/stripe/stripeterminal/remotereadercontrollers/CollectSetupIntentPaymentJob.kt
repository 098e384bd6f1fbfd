/*
 * Collects a SetupIntent payment method from a reader over the JackRabbit API and turns the
 * reader's status replies into a result. It passes the coroutine scope, success callback and
 * failure callback straight to AsyncQueryJob and fills in three hooks: the first collect call, a
 * status query, and the mapping from a query reply to collected, canceled or pending.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.proto.api.sdk.CollectSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectSetupIntentPaymentMethodResponse
import com.stripe.proto.api.sdk.JackRabbitApi
import com.stripe.proto.api.sdk.QuerySetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.QuerySetupIntentPaymentMethodResponse
import com.stripe.proto.api.sdk.QuerySetupIntentPaymentMethodResponse.SetupIntentPaymentMethodRequestStatus
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import kotlinx.coroutines.CoroutineScope

internal class CollectSetupIntentPaymentJob(
    coroutineScope: CoroutineScope,
    callback: (PaymentMethodData) -> Unit,
    onFailure: (TerminalException) -> Unit,
    private val collectRequest: CollectSetupIntentPaymentMethodRequest,
    private val jackrabbitApiClient: JackRabbitApi
) : AsyncQueryJob<
    CollectSetupIntentPaymentMethodRequest,
    CollectSetupIntentPaymentMethodResponse,
    QuerySetupIntentPaymentMethodRequest,
    QuerySetupIntentPaymentMethodResponse
    >(coroutineScope, callback, onFailure) {

    // The collect hook sends the request given at construction, unchanged.
    override fun collectPaymentMethod(): CrpcResponse<CollectSetupIntentPaymentMethodResponse> =
        jackrabbitApiClient.collectSetupIntentPaymentMethod(collectRequest)

    // Each query sends a fresh empty request, and nothing from collectRequest is copied into it.
    override fun queryPaymentMethod(): CrpcResponse<QuerySetupIntentPaymentMethodResponse> =
        jackrabbitApiClient.querySetupIntentPaymentMethod(QuerySetupIntentPaymentMethodRequest())

    // A payment method in the reply wins over the status, so a reply with both reads as collected.
    // Otherwise only PAYMENT_CANCELED gives canceled, and any other status value gives pending.
    override fun getPaymentMethodResult(queryResponse: QuerySetupIntentPaymentMethodResponse) =
        queryResponse.payment_method?.let {
            PaymentMethodResult.PaymentMethodCollected(it)
        } ?: if (queryResponse.payment_status == SetupIntentPaymentMethodRequestStatus.PAYMENT_CANCELED) {
            PaymentMethodResult.PaymentMethodCanceled
        } else {
            PaymentMethodResult.PaymentMethodPending
        }
}
