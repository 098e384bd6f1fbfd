/*
 * Adapts an optional lambda to Confirmation.ConfirmListener; confirming runs the lambda, or does
 * nothing when it is null.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation

class ConfirmationConfirmListener(
    private val onConfirm: (() -> Unit)?,
) : Confirmation.ConfirmListener {

    override fun onConfirm() {
        onConfirm?.invoke()
    }

}
