package com.telviren.mobile.android.telviren.api.models

/**
 * Sealed: subclasses must live in this package and module.
 */
sealed class TerminalConnectionToken
