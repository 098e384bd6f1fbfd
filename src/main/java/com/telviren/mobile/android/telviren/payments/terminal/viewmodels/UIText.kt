package com.telviren.mobile.android.telviren.payments.terminal.viewmodels

/**
 * Text a terminal payment step shows; a message is empty unless given text.
 */
sealed class UIText {
    class Message(val text: String = "") : UIText()
}
