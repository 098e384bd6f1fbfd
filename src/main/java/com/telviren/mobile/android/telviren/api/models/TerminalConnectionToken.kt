package com.telviren.mobile.android.telviren.api.models

/**
 * A connection token for the card reader SDK, as the terminal endpoint returns it.
 */
class TerminalConnectionToken(val connectionToken: String)
