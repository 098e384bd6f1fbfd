package com.telviren.mobile.android.telviren.routing.pathgenerators

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Links to the booking site carry the app's own route paths (such as /barbers/:barber_id), so the
 * path is taken from the data URI, or from the "url" extra when there is no data.
 */
class BookPathGenerator : PathGenerator {
    override fun generatePath(activity: Activity, intent: Intent, callback: (String?) -> Unit) {
        callback(intent.data?.path ?: intent.extras?.getString("url")?.let { Uri.parse(it).path })
    }
}
