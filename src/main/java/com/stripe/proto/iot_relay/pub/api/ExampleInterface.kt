/*
 * Routes RPC updates arriving over an AIDL channel to typed handlers that a subclass supplies.
 * bindToServiceAndStartListening binds the client and registers this object as the update listener
 * under SERVICE_NAME. From then on, each payload passed to onUpdate is decoded as an RpcRequest
 * and unwrapped from its "notif" or "command" envelope. The envelope's service_method picks a
 * private handler, which decodes the typed request, runs the subclass's suspend method and encodes
 * its reply. Decode failures, a null payload or an unknown method all come back as an encoded
 * BAD_REQUEST / INVALID_REQUEST response.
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
import kotlinx.coroutines.runBlocking
import okio.ByteString
import java.io.IOException

abstract class ExampleInterface(val client: AidlWireClient) : AidlRpcUpdateListener.Stub() {
  companion object {
    const val SERVICE_NAME = "ExampleService"
  }
  // Begin required methods to be implemented by child
  abstract suspend fun echo(request: EchoRequest): EchoResponse

  abstract suspend fun announce(request: AnnounceRequest): VoidResponse
  // End required methods to be implemented by child

  private fun handleEcho(wireBytes: ByteString): RpcResponse {
    return try {
      val typedRequest = EchoRequest.ADAPTER.decode(wireBytes)
      // runBlocking holds the calling thread until the subclass's echo finishes, because onUpdate
      // must return the encoded reply synchronously.
      val typedResponse = runBlocking { echo(typedRequest) }
      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = typedResponse.encodeByteString(),
      )
    } catch (e: IOException) {
      // Only IOException, thrown when decoding the request bytes, is turned into an error response
      // here; any other exception from echo leaves this method.
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST,
      )
    }
  }

  private fun handleAnnounce(wireBytes: ByteString): RpcResponse {
    return try {
      val typedRequest = AnnounceRequest.ADAPTER.decode(wireBytes)
      // Same blocking bridge as in handleEcho, so announce also runs to completion on the
      // listener's thread.
      val typedResponse = runBlocking { announce(typedRequest) }
      RpcResponse(
        error_code = RpcEC.RPC_OK,
        application_code = ApplicationEC.OK,
        payload = typedResponse.encodeByteString(),
      )
    } catch (e: IOException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        application_code = ApplicationEC.INVALID_REQUEST,
      )
    }
  }

  @Throws(AidlRpcException::class)
  suspend fun bindToServiceAndStartListening() {
    // Binds using a fixed intent action, target package and service class.
    client.bindToService(
      "com.stripe.reader.application.RPC_REQUEST",
      "com.stripe.updater",
      "com.stripe.updater.services.IotChannelService",
    )
    // Registers this object so that updates for SERVICE_NAME are delivered to onUpdate.
    client.setUpdateListener(ExampleInterface.SERVICE_NAME, this)
  }

  override fun onUpdate(raw_payload: ByteArray?): ByteArray {
    // Decode the update and check the method
    try {
      // A null payload makes requireNotNull throw IllegalArgumentException, which the last catch
      // turns into a BAD_REQUEST response.
      val request = RpcRequest.ADAPTER.decode(requireNotNull(raw_payload))
      // If the envelope type is neither "notif" nor "command", method stays null and the when
      // below falls to its else branch.
      var responseData = ByteString.EMPTY
      var method: String? = null
      // For example, method "command" whose metadata has service_method "Echo" sends the command's
      // payload bytes to handleEcho.
      if (request.method == "notif") {
        val notification = IotNotification.ADAPTER.decode(request.content)
        method = notification.common_metadata?.service_method
        responseData = notification.payload
      } else if (request.method == "command") {
        val commandRequest = IotCommandRequest.ADAPTER.decode(request.content)
        method = commandRequest.common_metadata?.service_method
        responseData = commandRequest.payload
      }
      // Method names are matched exactly, including case, and a missing common_metadata also
      // yields a null method.
      val response: RpcResponse =
        when (method) {
          "Echo" -> handleEcho(responseData)
          "Announce" -> handleAnnounce(responseData)
          else -> {
            RpcResponse(
              error_code = RpcEC.BAD_REQUEST,
              application_code = ApplicationEC.INVALID_REQUEST,
            )
          }
        }
      return response.encode()
    } catch (e: IOException) {
      val response =
        RpcResponse(
          error_code = RpcEC.BAD_REQUEST,
          application_code = ApplicationEC.INVALID_REQUEST,
        )
      return response.encode()
    } catch (e: IllegalArgumentException) {
      val response =
        RpcResponse(
          error_code = RpcEC.BAD_REQUEST,
          application_code = ApplicationEC.INVALID_REQUEST,
        )
      return response.encode()
    }
  }
}
