/*
 * Base for pushes built from a string-keyed data map. The constructors copy the fields out of the
 * map, and handle() tracks the push in analytics and marks any linked activity seen. Subclasses
 * inject the fields, call super.handle(), then post their own event.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.PushNotificationEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Activity
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.notifications.Channel
import com.telviren.mobile.android.telviren.notifications.Notification
import javax.inject.Inject

open class FCMNotification : Notification {

    /**
     * Uses Channel.IMPORTANT when no channel is given.
     */
    constructor(data: Map<String, Any>) : this(data, Channel.IMPORTANT)

    /**
     * Each value is cast with as String?, so a missing key gives null, but a non-string value
     * throws ClassCastException.
     */
    constructor(data: Map<String, Any>, channel: Channel) : super(
        data["title"] as String?,
        data["message"] as String?,
        data["objectId"] as String?,
        data["user"] as String?,
        data["account"] as String?,
        channel
    ) {
        // type, objectId and receiver fall back to "" and are never null, while activityId stays
        // nullable.
        type = data["type"] as String? ?: ""
        objectId = data["objectId"] as String? ?: ""
        receiver = data["receiver"] as String? ?: ""
        activityId = data["activityId"] as String?
    }

    /**
     * Subclasses fill this through App.appComponent.inject. Reading it earlier throws, since it is
     * lateinit.
     */
    @Inject
    @Transient
    lateinit var analytics: Analytics

    @Inject
    @Transient
    lateinit var activityService: ActivityService

    @Inject
    @Transient
    lateinit var eventBus: EventBus

    val type: String
    val objectId: String
    val receiver: String
    val activityId: String?

    override fun handle() {
        val event: AnalyticEvent = PushNotificationEvent(AnalyticsEventType.PUSH_NOTIFICATION)
        event.putString("type", type)
        analytics.track(event)
        // Mark the linked activity as seen, if the push refers to one
        if (!activityId.isNullOrEmpty()) {
            activityService.markActivitySeen(activityId, object : ApiCallback<Activity> {
                override fun onSuccess(result: Activity) {
                    // This is posted only when the call succeeds, because onError does nothing.
                    eventBus.post(Event.ActivitySeenEvent())
                }

                override fun onError(error: ApiError) {}
            })
        }
    }

    /**
     * A null user gives null == receiver, which is false because receiver is never null. A user
     * whose id equals receiver gives true.
     */
    override fun appliesTo(user: User?): Boolean {
        return user?.id == receiver
    }

}
