package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcResponse

/**
 * This interface is used to send responses to an IOT service.
 *
 * To send a POST request to the IOT Response Service, package up the required fields and send them using the CrpcClient.
 * After making a request the CrpcResponse object returned will contain the response the server sent back to you.
 *
 * Example
 * ```
 *   val postResponseRequest: PostResponseRequest = PostResponseRequest()
 *   ...Populate PostResponseRequest metadata...
 *   val response: CrpcResponse<PostResponseResponse> = iotResponseApi.postResponse(postResponseRequest)
 * ```
 */
class IotResponseApi(val client: CrpcClient) {
  /**
   * blockingPost holds the calling thread until the reply arrives. namespace and name select the
   * remote method, and the two adapters encode the request and decode the reply.
   */
  fun postResponse(
    message: PostResponseRequest,
  ): CrpcResponse<PostResponseResponse> {
    return client.blockingPost(
      namespace = "IotResponseApiService",
      name = "PostResponse",
      payload = message,
      requestAdapter = PostResponseRequest.ADAPTER,
      responseAdapter = PostResponseResponse.ADAPTER,
    )
  }
}
