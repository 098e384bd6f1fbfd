/*
 * Records which barber onboarding step an event concerns, always under the fixed onboarding event
 * type, by turning the step enum into a string property.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection.Item.Type

class BarberOnboardingEvent(onboardingItemType: Type) : AnalyticEvent(AnalyticsEventType.BARBER_ONBOARDING) {

    init {
        // Because this when is an expression over the enum, it must be exhaustive, so a new Type
        // value will not compile until it gets its own string here.
        val step = when (onboardingItemType) {
            Type.LOCATION -> "location"
            Type.INFO -> "info"
            Type.SERVICES -> "services"
            Type.IMAGES -> "images"
            Type.PROFILE_URL -> "profile_url"
            Type.PAYMENT_PROCESSING -> "payment_processing"
            Type.LOYALTY_PROGRAM -> "loyalty_program"
            Type.REFERRAL_PROGRAM -> "referral_program"
            Type.CANCELLATION_NO_SHOW_POLICY -> "cancellation_no_show_policy"
        }
        putString(key = "onboarding_step", value = step)
    }
}
