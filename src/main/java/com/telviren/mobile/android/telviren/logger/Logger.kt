package com.telviren.mobile.android.telviren.logger

import android.util.Log

/**
 * The app's log tag and its informational log lines.
 */
object Logger {

    fun tag(): String = "Telviren"

    fun log(message: String) {
        Log.i(tag(), message)
    }
}
