/*
 * Logs a client being blocked or unblocked under the fixed block-client type, storing the client's
 * id and the resulting blocked flag.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Client

class BlockClientEvent(
    client: Client,
    blocked: Boolean,
) : AnalyticEvent(AnalyticsEventType.BLOCK_CLIENT) {

    init {
        putString(key = "client_id", value = client.id)
        putBoolean(key = "blocked", value = blocked)
    }
}
