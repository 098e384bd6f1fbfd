package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

/**
 * The event type is fixed, so callers supply only the number of imported contacts.
 */
class ImportContactsEvent(count: Int) : AnalyticEvent(AnalyticsEventType.IMPORT_CONTACTS) {

    /**
     * putNumber takes the value before the key, the reverse of putString.
     */
    init {
        putNumber(count, "contacts_count")
    }
}
