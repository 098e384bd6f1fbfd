// Stand-in for the Stripe Terminal card-reader SDK: the models the app reads.
package com.stripe.stripeterminal.external.models

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)

enum class ConnectionStatus { NOT_CONNECTED, CONNECTING, CONNECTED }

enum class PaymentStatus { NOT_READY, READY, WAITING_FOR_INPUT, PROCESSING }

class Reader(val serialNumber: String?)
