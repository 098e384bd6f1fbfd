/*
 * Shows a warning alert on the barber home screen when a PRO subscription's payment has failed or
 * been cancelled, with a button that opens the subscription portal. renderState stores the
 * subscription from each ModuleState. getItemCount decides whether the row appears at all, and
 * bindView picks the title, message and button label from the status. observeState injects the
 * authentication manager before calling the base class, and the button's action reads that
 * manager.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.alerts

import android.view.ViewGroup
import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertView
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.ui.common.Navigator
import com.telviren.mobile.android.telviren.utils.Icon
import javax.inject.Inject

class BarberSubscriptionAlertModule : BarberHomeModule<AlertView> {

    constructor(context: Context, navigator: Navigator?) : super(context, navigator)

    /**
     * Null until the first state arrives, and a null subscription makes getItemCount return 0.
     */
    var subscription: Subscription? = null

    @Inject
    lateinit var authenticationManager : AuthenticationManager

    override fun bindView(viewGroup: ViewGroup?, position: Int) {
        val view = viewGroup as AlertView?
        view?.alert = Alert().apply {
            icon = Icon.of(R.drawable.icon_bold_warning)
            iconColor = R.color.negative
            // For a status other than FAILED or CANCELLED the title falls back to an empty string,
            // while the message and label stay null.
            title = if (subscription?.status == Subscription.Status.FAILED) {
                context.getString(R.string.module_barber_subscription_alert_title_payment_failed)
            } else if (subscription?.status == Subscription.Status.CANCELLED) {
                context.getString(R.string.module_barber_subscription_alert_title_payment_cancelled)
            } else {
                null
            } ?: ""
            message = if (subscription?.status == Subscription.Status.FAILED) {
                context.getString(R.string.module_barber_subscription_alert_message_payment_failed)
            } else if (subscription?.status == Subscription.Status.CANCELLED) {
                context.getString(R.string.module_barber_subscription_alert_message_payment_cancelled)
            } else {
                null
            }
            primaryActionLabel = if (subscription?.status == Subscription.Status.FAILED) {
                context.getString(R.string.module_barber_subscription_alert_button_title_payment_failed)
            } else if (subscription?.status == Subscription.Status.CANCELLED) {
                context.getString(R.string.module_barber_subscription_alert_button_title_payment_cancelled)
            } else {
                null
            }
            primaryAction = {
                navigator?.apply {
                    // The portal URL is formatted from a string resource, using the user id and
                    // the stored access token as format arguments. The navigator is then treated
                    // as a Fragment to open that URL, and a null navigator skips the whole action.
                    authenticationManager.let { authenticationManager ->
                        context.getString(
                            R.string.url_subscription_portal,
                            authenticationManager.authenticatedUser?.id,
                            authenticationManager.authenticationPreferences.getValue(
                                AuthenticationPreferences.Key.ACCESS_TOKEN
                            )
                        )
                    }.let { url ->
                        (this as Fragment<*>).openUrl(url)
                    }
                }
            }
        }
    }

    override fun createView(): AlertView {
        return AlertView(context, null)
    }

    override fun getItemCount(): Int {
        return when {
            // For example, PRO with FAILED or CANCELLED gives 1, PRO with any other status gives
            // 0, and a non-PRO level or a null subscription gives 0.
            subscription?.level == Subscription.Level.PRO &&
                (subscription?.status == Subscription.Status.CANCELLED ||
                    subscription?.status == Subscription.Status.FAILED) -> 1
            else -> 0
        }
    }

    override fun observeState() {
        // Runs before super.observeState so authenticationManager is set before anything can use
        // it.
        App.appComponent.inject(this)
        super.observeState()
    }

    override fun renderState(state: ModuleState) {
        // The subscription is stored before loading finishes, so getItemCount and bindView see the
        // new level and status.
        subscription = state.subscription
        finishLoading()
        finishLoading()
    }
}
