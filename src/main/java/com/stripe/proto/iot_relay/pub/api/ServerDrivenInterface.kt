/*
 * Receives encoded RPC requests through an AIDL update listener, unwraps each one from a
 * notification or command envelope, chooses a handler by its service method, and returns an
 * encoded RpcResponse. bindToServiceAndStartListening must run first, since until the listener is
 * registered under SERVICE_NAME no updates reach onUpdate. Each handler decodes its typed request,
 * runs the subclass's suspend implementation through runBlocking, and wraps the encoded result
 * with RPC_OK. Every decode failure and every unknown method produces the same
 * BAD_REQUEST/INVALID_REQUEST response.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.proto.iot_relay.pub.message.IotCommandRequest
import com.stripe.proto.iot_relay.pub.message.IotNotification
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.wirecrpc.AidlWireClient
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okio.ByteString

/**
 * Receives server-driven requests from the updater over AIDL and dispatches them
 * to the abstract handlers below.
 */
abstract class ServerDrivenInterface(
  val client: AidlWireClient
) : AidlRpcUpdateListener.Stub() {

  companion object {
    /**
     * Key under which this object is registered as the update listener.
     */
    const val SERVICE_NAME = "ServerDrivenService"
  }

  /**
   * Binds the client to the updater's IoT channel service and registers this object
   * as the update listener for this service.
   */
  @Throws(AidlRpcException::class)
  suspend fun bindToServiceAndStartListening() {
    // The client is bound before the listener is set, and an AidlRpcException from either call
    // reaches the caller.
    client.bindToService(
      "com.stripe.reader.application.RPC_REQUEST",
      "com.stripe.updater",
      "com.stripe.updater.services.IotChannelService"
    )
    client.setUpdateListener(SERVICE_NAME, this)
  }

  /**
   * Decodes an incoming RPC request, dispatches it by service method and returns the
   * encoded response.
   */
  override fun onUpdate(payload: ByteArray?): ByteArray {
    return try {
      // A null payload makes requireNotNull throw IllegalArgumentException, and malformed bytes
      // make the Wire decode throw IOException; both are caught below.
      val request = RpcRequest.ADAPTER.decode(requireNotNull(payload))
      // An unknown request.method gives an empty payload and a null method. A missing
      // common_metadata also gives a null method, so both cases fall to the else branch of the
      // dispatch below.
      val (requestPayload, method) = when (request.method) {
        "notif" -> IotNotification.ADAPTER.decode(request.content).let {
          Pair(it.payload, it.common_metadata?.service_method)
        }
        "command" -> IotCommandRequest.ADAPTER.decode(request.content).let {
          Pair(it.payload, it.common_metadata?.service_method)
        }
        else -> Pair(ByteString.EMPTY, null)
      }

      // Example: method "command" with service_method "CancelAction" decodes the inner payload as
      // CancelActionRequest, while service_method "Foo" returns BAD_REQUEST without calling any
      // handler.
      when (method) {
        "ProcessSetupIntent" -> handleProcessSetupIntent(requestPayload)
        "ProcessPaymentIntent" -> handleProcessPaymentIntent(requestPayload)
        "SetReaderDisplay" -> handleSetReaderDisplay(requestPayload)
        "CancelAction" -> handleCancelAction(requestPayload)
        else -> RpcResponse(
          error_code = RpcEC.BAD_REQUEST,
          application_code = ApplicationEC.INVALID_REQUEST
        )
      }.encode()
    } catch (e: IOException) {
      // This matches the unknown-method response, so a caller cannot tell a malformed envelope
      // from an unsupported method.
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      ).encode()
    } catch (e: IllegalArgumentException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      ).encode()
    }
  }

  private fun handleProcessSetupIntent(payload: ByteString): RpcResponse {
    // The try also covers the handler call, so an IOException thrown by processSetupIntent becomes
    // a bad-request response just like a decode failure.
    return try {
      val decodedPayload = ProcessSetupIntentRequest.ADAPTER.decode(payload)
      // onUpdate must return bytes synchronously, so runBlocking blocks the delivering thread
      // until the suspend implementation finishes.
      val responsePayload = runBlocking {
        processSetupIntent(decodedPayload)
      }

      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = responsePayload.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  private fun handleProcessPaymentIntent(payload: ByteString): RpcResponse {
    return try {
      // Same decode, block and wrap steps as the setup-intent handler, differing only in message
      // types.
      val decodedPayload = ProcessPaymentIntentRequest.ADAPTER.decode(payload)
      val responsePayload = runBlocking {
        processPaymentIntent(decodedPayload)
      }

      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = responsePayload.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  private fun handleSetReaderDisplay(payload: ByteString): RpcResponse {
    return try {
      // Same pattern again, for the display request.
      val decodedPayload = SetReaderDisplayRequest.ADAPTER.decode(payload)
      val responsePayload = runBlocking {
        setReaderDisplay(decodedPayload)
      }

      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = responsePayload.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  private fun handleCancelAction(payload: ByteString): RpcResponse {
    return try {
      // Same pattern again, for cancel requests.
      val decodedPayload = CancelActionRequest.ADAPTER.decode(payload)
      val responsePayload = runBlocking {
        cancelAction(decodedPayload)
      }

      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = responsePayload.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Implemented by subclasses and run inside runBlocking. Exceptions other than IOException and
   * IllegalArgumentException pass out through onUpdate.
   */
  abstract suspend fun processSetupIntent(
    request: ProcessSetupIntentRequest
  ): ProcessSetupIntentResponse

  abstract suspend fun processPaymentIntent(
    request: ProcessPaymentIntentRequest
  ): ProcessPaymentIntentResponse

  abstract suspend fun setReaderDisplay(
    request: SetReaderDisplayRequest
  ): SetReaderDisplayResponse

  /**
   * The fourth operation reached from the dispatch in onUpdate, called in the same blocking way as
   * the other three.
   */
  abstract suspend fun cancelAction(request: CancelActionRequest): CancelActionResponse
}
