/*
 * Provides a CrpcService base that serves the single method "PostResponse" by delegating to a
 * subclass's suspend postResponse. handleRequest checks the method name and casts the generic
 * message to PostResponseRequest. It then calls each logger before and after a blocking call into
 * postResponse and returns that result. Any other method name gets an RpcError with BAD_REQUEST.
 * getMessage supplies an empty PostResponseRequest for "PostResponse" and null for anything else.
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.Message
import com.stripe.core.crpcserver.CrpcRequestContext
import com.stripe.core.crpcserver.CrpcResult
import com.stripe.core.crpcserver.CrpcService
import com.stripe.proto.net.rpc.base.RpcEC
import kotlinx.coroutines.runBlocking

/**
 * To implement a POST reponse service extend the IotResponseInterface as follows and register it
 * in the service set.
 *
 * Example:
 * ```
 *   class ExampleIotResponseService : IotResponseInterface() {
 *     override suspend fun postResponse(req: PostResponseRequest, ctx: CrpcRequestContext): CrpcResult<PostResponseResponse> {
 *       return CrpcResult.Ok(...)
 *     }
 *   }
 * ```
 */
abstract class IotResponseInterface : CrpcService {
  override val serviceName = "IotResponseService"
  abstract suspend fun postResponse(
    request: PostResponseRequest,
    requestContext: CrpcRequestContext,
  ): CrpcResult<PostResponseResponse>

  private fun handlePostResponse(
    req: PostResponseRequest,
    ctx: CrpcRequestContext,
  ): CrpcResult<PostResponseResponse> {
    // runBlocking lets the synchronous handleRequest wait for the suspend postResponse.
    return runBlocking {
      postResponse(req, ctx)
    }
  }

  override fun handleRequest(method: String, request: Message<*, *>, requestContext: CrpcRequestContext): CrpcResult<Message<*, *>> {
    return if (method == "PostResponse") {
      // The cast expects the request object to be a PostResponseRequest; any other message type
      // throws ClassCastException.
      val payloadMessage = request as PostResponseRequest
      loggers.forEach { logger ->
        logger.preCallAction("IotResponseApi", method, payloadMessage)
      }
      // The typed result is cast to the generic message result type that handleRequest must
      // return.
      val result: CrpcResult<Message<*, *>> = handlePostResponse(payloadMessage, requestContext) as CrpcResult<Message<*, *>>
      loggers.forEach { logger ->
        logger.postCallAction("IotResponseApi", method, result)
      }
      result
    } else {
      CrpcResult.RpcError(RpcEC.BAD_REQUEST, "Unable to handle RPC request, method not found: $method", true)
    }
  }

  override fun getMessage(method: String): Message<*, *>? {
    // A new empty instance is created on each call.
    return if (method == "PostResponse") PostResponseRequest() else null
  }
}
