/*
 * Groups the referral code, context and program that the referral row view reads when it fills its
 * texts and code button.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.referrals

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.ReferralProgram

class BarberToBarberReferralProgramViewModel(
    val referralCode: String,
    val context: Context,
    barber: Barber,
    val referralProgram: ReferralProgram
)
