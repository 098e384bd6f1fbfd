package com.telviren.mobile.android.telviren.ui.forms

import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.MandateDataParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.telviren.mobile.android.telviren.payments.CashAppPayManager
import com.telviren.mobile.android.telviren.ui.alerts.Alert

/**
 * Action of the Cash App authorization alert: kind 0 continues the authorization, any other kind cancels it.
 */
class CashAppAlertActionListener(

    val callback: CashAppPayManager.CashAppAuthorizationCallback,

    val kind: Int

) : Alert.ActionListener {

    /**
     * callback must be a CashAppPayManager.CollectPaymentMethodCallback, otherwise this throws
     * ClassCastException.
     */
    override fun onAction() {
        val onSuccess = callback as CashAppPayManager.CollectPaymentMethodCallback
        when (kind) {
            0 -> {
                val manager = onSuccess.manager
                val session = manager.paymentMethodSession
                // Confirmation needs a session, its client secret and a launcher. Any missing one
                // falls through to the failure report below.
                if (session != null) {
                    val clientSecret = session.clientSecret
                    if (clientSecret != null) {
                        // The setup intent is confirmed with a Cash App Pay payment method and
                        // online mandate data.
                        val params = ConfirmSetupIntentParams.create(
                            PaymentMethodCreateParams.createCashAppPay(),
                            clientSecret,
                            MandateDataParams(MandateDataParams.Type.Online.DEFAULT),
                            null
                        )
                        val launcher = manager.paymentLauncher
                        if (launcher != null) {
                            launcher.confirm(params)
                            // This return skips the failure report after a launch.
                            return
                        }
                    }
                }
                // No session secret or launcher available: report the failure to the listener
                manager.listener?.onError()
            }
            else -> {
                onSuccess.listener.onCancel()
            }
        }
    }
}
