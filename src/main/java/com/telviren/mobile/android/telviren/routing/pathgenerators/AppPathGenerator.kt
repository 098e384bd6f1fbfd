/*
 * Reads a route path from an intent and passes it to the callback before returning. It uses the
 * path of the intent's data URI if there is one, and otherwise the path of a URI parsed from the
 * string extra "url"; the callback gets null when neither exists.
 */
package com.telviren.mobile.android.telviren.routing.pathgenerators

import android.app.Activity
import android.content.Intent
import android.net.Uri

class AppPathGenerator : PathGenerator {
    override fun generatePath(activity: Activity, intent: Intent, callback: (String?) -> Unit) {
        val path: String? = intent.data?.path ?:
                intent.extras?.run {
                    try {
                        getString("url")?.let { Uri.parse(it) }?.path
                    }
                    catch (error: Error) {
                        null
                    }
                }

        callback(path)
    }
}
