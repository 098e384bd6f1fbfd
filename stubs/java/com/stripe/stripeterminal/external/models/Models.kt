// Stand-in for the Stripe Terminal card-reader SDK: the models the app reads.
package com.stripe.stripeterminal.external.models

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)

enum class ConnectionStatus { NOT_CONNECTED, CONNECTING, CONNECTED }

enum class PaymentStatus { NOT_READY, READY, WAITING_FOR_INPUT, PROCESSING }

class Reader(val serialNumber: String?)

enum class DiscoveryMethod { BLUETOOTH_SCAN, INTERNET, USB }

/** How readers are looked for: the timeout in seconds, the method, simulated or real, the location. */
class DiscoveryConfiguration(
    val timeout: Int,
    val discoveryMethod: DiscoveryMethod,
    val isSimulated: Boolean,
    val location: String?
)
