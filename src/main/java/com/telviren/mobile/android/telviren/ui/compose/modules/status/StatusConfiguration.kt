/*
 * Sealed set of status screen variants, matched exhaustively by StatusView.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status

sealed class StatusConfiguration {

    object AppointmentCheckoutSuccess : StatusConfiguration()
}
