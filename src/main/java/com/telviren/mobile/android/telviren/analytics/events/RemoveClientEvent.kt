/*
 * Builds an event whose type is always REMOVE_CLIENT. It stores the removed user's id under
 * client_id.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.User

class RemoveClientEvent(client: User) : AnalyticEvent(AnalyticsEventType.REMOVE_CLIENT) {

    init {
        putString("client_id", client.id)
    }
}
