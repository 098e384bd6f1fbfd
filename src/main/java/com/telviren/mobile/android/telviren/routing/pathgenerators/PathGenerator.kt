/*
 * Contract for turning an intent into a route path, handed to a callback and null when none is
 * found.
 */
package com.telviren.mobile.android.telviren.routing.pathgenerators

import android.app.Activity
import android.content.Intent

interface PathGenerator {
    fun generatePath(activity: Activity, intent: Intent, callback: (String?) -> Unit)
}
