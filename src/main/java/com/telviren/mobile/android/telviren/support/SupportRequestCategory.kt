/*
 * Lists the support request categories, each pairing a string resource for an email address with
 * one for a subject line; @get:StringRes puts the annotation on the getters, so lint checks the
 * places that read them.
 */
package com.telviren.mobile.android.telviren.support

import androidx.annotation.StringRes
import com.telviren.mobile.android.telviren.R

enum class SupportRequestCategory(
    @get:StringRes val emailResId: Int,
    @get:StringRes val subjectResId: Int
) {

    BILLING(
        emailResId = R.string.email_billing,
        subjectResId = R.string.email_billing_subject
    ),
    FEEDBACK(
        emailResId = R.string.email_feedback,
        subjectResId = R.string.email_feedback_subject
    ),
    PAYMENTS(
        emailResId = R.string.email_payments,
        subjectResId = R.string.email_payments_subject
    ),
    SUPPORT(
        emailResId = R.string.email_support,
        subjectResId = R.string.email_support_subject
    )
}
