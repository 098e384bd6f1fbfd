/*
 * Supplies the content for the terminal reader discovery screen through the
 * TerminalPaymentViewModel contract: the card-reader-off illustration as its icon and an empty
 * UIText message.
 */
package com.telviren.mobile.android.telviren.payments.terminal.viewmodels

import androidx.annotation.DrawableRes
import com.telviren.mobile.android.telviren.R

class TerminalReaderDiscoveryViewModel : TerminalPaymentViewModel() {

    /**
     * 0 is never a valid Android resource id, so this stands for no header resource.
     */
    override val headerResId: Int
        get() = 0

    override val actionTextResIds: Pair<Int, Int>
        get() = throw NoWhenBranchMatchedException()

    override val iconResId: Int
        @DrawableRes
        get() = R.drawable.illustration_terminal_card_reader_off

    override val message: UIText.Message
        get() = UIText.Message()

    override val title: UIText
        get() = throw NoWhenBranchMatchedException()
}
