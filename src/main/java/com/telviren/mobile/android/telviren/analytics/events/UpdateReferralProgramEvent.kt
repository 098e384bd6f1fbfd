/*
 * Builds an event whose type is always UPDATE_REFERRAL_PROGRAM. It records only whether a program
 * was supplied.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.ReferralProgram

class UpdateReferralProgramEvent(program: ReferralProgram?) :
    AnalyticEvent(AnalyticsEventType.UPDATE_REFERRAL_PROGRAM) {

    init {
        // No field of the program is read, so any non-null program gives true.
        putBoolean("has_referral_program", program != null)
    }
}
