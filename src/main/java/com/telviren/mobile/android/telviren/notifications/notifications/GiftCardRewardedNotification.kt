/*
 * A URL notification that adds nothing, so the handling of URLNotification applies unchanged.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

class GiftCardRewardedNotification(data: Map<String, Any>) : URLNotification(data)
