package com.telviren.mobile.android.telviren.sharing

import com.telviren.mobile.android.telviren.ui.common.Activity

/**
 * Opens the share chooser on an activity; the callback hears which app was picked.
 */
object Sharer {
    @JvmStatic
    fun shareMessage(activity: Activity<*>, message: String, callback: ShareCallback) {
        activity.share(message, callback)
    }
}
