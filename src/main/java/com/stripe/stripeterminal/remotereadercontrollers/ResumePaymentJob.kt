/*
 * Resumes an earlier payment method collection on the reader through the JackRabbit API, then
 * polls the ordinary payment method query. It passes the scope and both callbacks to
 * CollectAsyncQueryJob, typed on CollectPaymentMethodRequest and CollectPaymentMethodResponse.
 * Only the two API calls are filled in by this class.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.proto.api.sdk.CollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectPaymentMethodResponse
import com.stripe.proto.api.sdk.JackRabbitApi
import com.stripe.proto.api.sdk.QueryPaymentMethodRequest
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.proto.api.sdk.ResumeCollectPaymentMethodRequest
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import kotlinx.coroutines.CoroutineScope

internal class ResumePaymentJob(
    coroutineScope: CoroutineScope,
    callback: (PaymentMethodData) -> Unit,
    onFailure: (TerminalException) -> Unit,
    private val collectRequest: ResumeCollectPaymentMethodRequest,
    private val jackrabbitApiClient: JackRabbitApi
) : CollectAsyncQueryJob<CollectPaymentMethodRequest, CollectPaymentMethodResponse>(
    coroutineScope,
    callback,
    onFailure
) {
    /**
     * The collect hook sends the resume request, yet its reply is typed as a
     * CollectPaymentMethodResponse, the same type as a fresh collection.
     */
    override fun collectPaymentMethod(): CrpcResponse<CollectPaymentMethodResponse> =
        jackrabbitApiClient.resumeCollectPaymentMethod(collectRequest)

    /**
     * Each query sends a new empty request; collectRequest is not reused for it.
     */
    override fun queryPaymentMethod(): CrpcResponse<QueryPaymentMethodResponse> =
        jackrabbitApiClient.queryPaymentMethod(QueryPaymentMethodRequest())
}
