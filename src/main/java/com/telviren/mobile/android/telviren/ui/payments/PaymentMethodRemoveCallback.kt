/*
 * Receives the result of a payment method removal on behalf of a PaymentMethodDialogFragment. An
 * error returns the view to LOADED, so the previous method stays shown. Success clears the shown
 * method and tracks a removal event tagged with the removed method's type.
 */
package com.telviren.mobile.android.telviren.ui.payments

import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.RemovePaymentMethodEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.utils.Loadable

class PaymentMethodRemoveCallback(private val fragment: PaymentMethodDialogFragment) :
    ApiCallback<Void?> {
    override fun onError(error: ApiError?) {
        fragment.activity?.runOnUiThread {
            (fragment.contentView as PaymentMethodDialogView).setState(
                Loadable.State.LOADED
            )
        }
    }

    override fun onSuccess(payload: Void?) {
        // Read before posting the UI update, because showPaymentMethod(null) sets
        // fragment.paymentMethod to null. runOnUiThread may run that update at once, so a later
        // read could find null.
        val recordedMethod = fragment.paymentMethod
        fragment.activity?.runOnUiThread {
            PaymentMethodDialogFragment.showPaymentMethod(
                fragment, null
            )
        }
        val event = RemovePaymentMethodEvent(AnalyticsEventType.REMOVE_PAYMENT_METHOD)
        // The type is only added when a method was on record. Otherwise the event is tracked
        // without it.
        recordedMethod?.let { paymentMethod ->
            event.putString("type", paymentMethod.type.value)
        }

        fragment.analytics?.track(event)
    }
}
