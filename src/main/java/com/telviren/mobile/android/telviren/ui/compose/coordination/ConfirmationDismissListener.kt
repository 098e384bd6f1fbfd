/*
 * Wraps an optional callback as a Confirmation.DismissListener; onDismiss invokes it, and with the
 * default null, dismissal does nothing.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation

class ConfirmationDismissListener(
    private val onDismissCallback: (() -> Unit)? = null
) : Confirmation.DismissListener {

    override fun onDismiss() {
        onDismissCallback?.invoke()
    }

}
