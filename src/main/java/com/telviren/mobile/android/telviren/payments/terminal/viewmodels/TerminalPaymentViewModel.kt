/*
 * Defines the resource IDs and texts that each terminal payment screen's ViewModel must supply.
 */
package com.telviren.mobile.android.telviren.payments.terminal.viewmodels

import androidx.lifecycle.ViewModel

abstract class TerminalPaymentViewModel : ViewModel() {
    abstract val headerResId: Int
    /**
     * Holds two string resource IDs for the screen's two action labels.
     */
    abstract val actionTextResIds: Pair<Int, Int>
    abstract val iconResId: Int
    abstract val message: UIText.Message
    abstract val title: UIText
}
