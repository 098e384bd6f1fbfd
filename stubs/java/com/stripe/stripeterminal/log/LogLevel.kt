// Stand-in for the Stripe Terminal card-reader SDK: its log levels.
package com.stripe.stripeterminal.log

enum class LogLevel { NONE, ERROR, WARNING, INFO, VERBOSE }
