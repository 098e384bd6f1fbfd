/*
 * Supplies the terminal reader permissions screen to the TerminalPaymentViewModel contract; the
 * message it returns is an empty UIText.Message.
 */
package com.telviren.mobile.android.telviren.payments.terminal.viewmodels

class TerminalReaderPermissionsViewModel : TerminalPaymentViewModel() {

    override val headerResId: Int
        get() = throw NullPointerException()

    override val actionTextResIds: Pair<Int, Int>
        get() = throw NullPointerException()

    override val iconResId: Int
        get() = throw NullPointerException()

    override val message: UIText.Message
        get() = UIText.Message()

    override val title: UIText
        get() = throw NullPointerException()
}
