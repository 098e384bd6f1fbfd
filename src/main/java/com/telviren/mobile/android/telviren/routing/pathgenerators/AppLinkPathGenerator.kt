/*
 * Turns an incoming intent into a route path by asking Firebase Dynamic Links to resolve it, then
 * passes the link's path, or null on failure, to the callback later.
 */
package com.telviren.mobile.android.telviren.routing.pathgenerators

import android.app.Activity
import android.content.Intent
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class AppLinkPathGenerator : PathGenerator {
    override fun generatePath(activity: Activity, intent: Intent, callback: (String?) -> Unit) {
        synchronized(FirebaseDynamicLinks::class.java) {
            FirebaseDynamicLinks.getInstance()
        }.getDynamicLink(intent).addOnSuccessListener(activity, { data ->
            callback(data?.link?.path)
        }).addOnFailureListener({ callback(null) })
    }
}
