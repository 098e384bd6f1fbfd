/*
 * Opens the share flow with an invite message picked by ':share_type' and logs an InviteEvent once
 * the user shares. Each branch loads a string resource from the current activity and passes it to
 * the inherited shareMessage helper. Analytics are tracked only from the callback's onShare, using
 * the medium it reports.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import javax.inject.Inject

internal class ShareHandler : Handler() {
    @Inject
    internal lateinit var analytics: Analytics

    internal override val routingRules: List<RoutingRule>
        get() {
            // No routing rules are declared, so this handler adds no authentication or user-type
            // condition.
            return listOf()
        }

    internal override fun handle(parameters: Map<String, String>) {
        val shareType = parameters[":share_type"]
        // A null or unrecognised share type matches no branch, and nothing is shown.
        when (shareType) {
            "b2b" -> {
                // Without a current activity, neither the string nor the share is produced.
                App.getCurrentActivity()?.let { currentActivity ->
                    val shareMessage = currentActivity.getString(R.string.share_b2b_invite)
                    shareMessage(
                        shareMessage,
                        object : ShareCallback {
                            override fun onShare(medium: ShareMedium) {
                                analytics.track(InviteEvent(InviteEvent.Recipient.BARBER, medium))
                            }
                        })
                }
            }

            "c2b" -> {
                App.getCurrentActivity()?.let { currentActivity ->
                    val shareMessage = currentActivity.getString(R.string.share_c2b_invite)
                    // The c2b branch records the recipient as BARBER, the same as b2b. Only c2c
                    // records CLIENT.
                    shareMessage(
                        shareMessage,
                        object : ShareCallback {
                            override fun onShare(medium: ShareMedium) {
                                analytics.track(InviteEvent(InviteEvent.Recipient.BARBER, medium))
                            }
                        })
                }
            }

            "c2c" -> {
                App.getCurrentActivity()?.let { currentActivity ->
                    val shareMessage = currentActivity.getString(R.string.share_c2c_invite)
                    shareMessage(
                        shareMessage,
                        object : ShareCallback {
                            override fun onShare(medium: ShareMedium) {
                                analytics.track(InviteEvent(InviteEvent.Recipient.CLIENT, medium))
                            }
                        })
                }
            }
        }
    }
}
