// Stand-in for the Customer.io push module (not served): Customer.io pushes are recognised by their
// delivery id and dropped; nothing is shown.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class MessagingPushModuleConfig(val autoTrackPushEvents: Boolean)

class ModuleMessagingPushFCM(val moduleConfig: MessagingPushModuleConfig)

class CustomerIOFirebaseMessagingService {
    companion object {
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage, handleNotificationTrigger: Boolean = true): Boolean =
            remoteMessage.data.containsKey("CIO-Delivery-ID")
    }
}
