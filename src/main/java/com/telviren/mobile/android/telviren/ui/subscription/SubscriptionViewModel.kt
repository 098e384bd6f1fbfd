/*
 * Turns a Subscription into the text and color resources the subscription list item shows. Each
 * property is recomputed from the wrapped subscription and context on every read, with no caching.
 * Unknown levels and statuses map to fallback strings and a transparent color. trialEndText adds a
 * date and a relative day count only for trials that have an end.
 */
package com.telviren.mobile.android.telviren.ui.subscription

import android.content.Context

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.utils.DateUtils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class SubscriptionViewModel(
    @JvmField val context: Context,
    @JvmField val subscription: Subscription
) {
    val levelText: String
        get() {
            // Only LITE and PRO have their own strings; any other level gets the unknown label.
            return when (subscription.level) {
                Subscription.Level.LITE -> context.getString(R.string.subscription_level_lite)
                Subscription.Level.PRO -> context.getString(R.string.subscription_level_pro)
                else -> context.getString(R.string.subscription_level_unknown)
            }
        }

    val statusText: String
        get() {
            return when (subscription.status) {
                Subscription.Status.TRIAL -> context.getString(R.string.status_trial)
                Subscription.Status.ACTIVE -> context.getString(R.string.status_active)
                Subscription.Status.CANCELLED -> context.getString(R.string.status_cancelled)
                Subscription.Status.FAILED -> context.getString(R.string.status_failed)
                else -> context.getString(R.string.status_unknown)
            }
        }

    val statusColor: Int
        get() {
            // CANCELLED and FAILED share red. Unlisted statuses get transparent, which hides the
            // colored text against its background.
            return when (subscription.status) {
                Subscription.Status.TRIAL -> R.color.accent_yellow
                Subscription.Status.ACTIVE -> R.color.accent_green
                Subscription.Status.CANCELLED -> R.color.accent_red
                Subscription.Status.FAILED -> R.color.accent_red
                else -> R.color.transparent
            }
        }

    /**
     * Null unless the status is TRIAL and trialEnd is set; the adapter hides the description line
     * in that case.
     */
    val trialEndText: String?
        get() {
            if (
                subscription.status != Subscription.Status.TRIAL
            ) return null

            val trialEnd = subscription.trialEnd

            if (
                trialEnd == null
            ) return null

            // The offset is dropped here, so the day checks compare the trial end's own wall-clock
            // time against the device's current local time.
            val time = trialEnd.toLocalDateTime()
            val formattedDate = trialEnd.format(
                DateTimeFormatter.ofPattern("M/d/yy")
            )

            // The checks run in order: today, then tomorrow, then a count. ChronoUnit.DAYS counts
            // whole 24-hour days and truncates, and one is added. An end 3 days and 5 hours away
            // gives 3, plus 1, so "4" followed by the days string.
            val dayText = when {
                DateUtils.isDateTimeToday(time) -> context.getString(R.string.time_today)
                DateUtils.isSameDay(
                    LocalDateTime.now().plusDays(1),
                    time
                ) -> context.getString(R.string.time_tomorrow)
                else -> LocalDateTime.now().until(
                    time,
                    ChronoUnit.DAYS
                ).toInt().plus(1).toString() + " " + context.getString(R.string.time_days)
            }

            return context.getString(R.string.subscription_trial_ends, formattedDate, dayText)
        }

}
