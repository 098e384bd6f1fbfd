/*
 * Defines the contract for route handlers, a rule list plus a handle entry point, and shared
 * helpers that act on whatever activity App reports as current. Both helpers post their work to
 * that activity's UI thread and skip it silently when no activity is current.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.Sharer
import com.telviren.mobile.android.telviren.ui.common.DialogFragment

abstract class Handler {
    internal abstract val routingRules: List<RoutingRule>

    internal abstract fun handle(parameters: Map<String, String>)

    companion object {
        fun showDialog(dialogFragment: DialogFragment<*>) {
            App.getCurrentActivity()?.let { activity ->
                activity.runOnUiThread {
                    dialogFragment.show(
                        activity.supportFragmentManager,
                        dialogFragment.javaClass.simpleName.lowercase()
                    )
                }
            }
        }

        fun shareMessage(messageString: String, callback: ShareCallback) {
            App.getCurrentActivity()?.let { activity ->
                activity.runOnUiThread {
                    Sharer.shareMessage(
                        activity,
                        messageString,
                        callback
                    )
                }
            }
        }
    }
}
