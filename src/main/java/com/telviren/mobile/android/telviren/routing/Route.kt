/*
 * Pairs a path pattern with the handler that receives its matches.
 */
package com.telviren.mobile.android.telviren.routing

import com.telviren.mobile.android.telviren.routing.handlers.Handler

data class Route(val pattern: String, val handler: Handler)
