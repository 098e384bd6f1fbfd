package com.telviren.mobile.android.telviren.sharing

import android.content.ComponentName

/**
 * The app a user shared to, as the share chooser reports it; value is its package name, as logged.
 */
class ShareMedium(val componentName: ComponentName?) {
    val value: String = componentName?.packageName ?: "unknown"
    val id: String get() = value
}
