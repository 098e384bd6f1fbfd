/*
 * Shows the user's current payment method in a dialog and lets them replace it through a card
 * entry form. On creation the fragment is injected, builds a PaymentMethodDialogView with an
 * adapter and registers itself as the view's listener. Once the content view is ready it sets the
 * view to loading and asks PaymentService for the method. Service callbacks hop to the UI thread
 * and go through the static showPaymentMethod, which stores the method on the fragment, pushes a
 * view entity or null to the view, and marks it loaded. Editing opens CardEntryFormDialogFragment,
 * and onCardEntered sends the entered token to updatePaymentMethod.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdatePaymentMethodEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.Loadable
import javax.inject.Inject

class PaymentMethodDialogFragment :
    DialogFragment<PaymentMethodDialogView>(),
    PaymentMethodDialogView.Listener,
    CardEntryFormDialogFragment.Listener {

    /**
     * Set by the injection in onCreate, so it must not be read before onCreate has run.
     */
    @Inject
    lateinit var paymentService: PaymentService

    /**
     * Holds the method last passed to showPaymentMethod. It is null before the first load, when
     * the service returns none, after a failed fetch and after removal.
     * PaymentMethodRemoveCallback reads it to tag its analytics event.
     */
    var paymentMethod: PaymentMethod? = null

    companion object {

        /**
         * Casts contentView, so it may only run after onCreateView has assigned it. It touches the
         * view, so every caller here posts it to the UI thread.
         */
        @JvmStatic
        fun showPaymentMethod(
            fragment: PaymentMethodDialogFragment,
            paymentMethod: PaymentMethod?,
        ) {
            fragment.paymentMethod = paymentMethod
            // A null method clears the view instead of building a PaymentMethodViewEntity, which
            // needs a non-null PaymentMethod.
            if (paymentMethod == null) {
                (fragment.contentView as PaymentMethodDialogView).setPaymentMethod(null)
            } else {
                (fragment.contentView as PaymentMethodDialogView).setPaymentMethod(PaymentMethodViewEntity(paymentMethod))
            }
            (fragment.contentView as PaymentMethodDialogView).setState(Loadable.State.LOADED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so paymentService is already set when the base
        // class's onCreate runs.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = PaymentMethodDialogView(requireContext()).apply {
            setAdapter(PaymentMethodAdapter(this.context))
        }
        // The later casts of contentView to PaymentMethodDialogView rely on this assignment, which
        // happens before super.onCreateView is called.
        contentView = view
        view.setListener(this)
        // Returns the base class's view rather than the PaymentMethodDialogView that was just
        // built.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = getString(R.string.view_payment_method_title)
    }

    /**
     * The view shows loading until one of the callbacks below replaces that state with LOADED.
     */
    override fun onContentViewReady(view: PaymentMethodDialogView) {
        (contentView as PaymentMethodDialogView).setState(Loadable.State.LOADING)
        paymentService.getPaymentMethod(object : ApiCallback<PaymentMethod?> {
            override fun onError(error: ApiError) {
                // A failed fetch shows the same empty state as having no method, and the error is
                // not reported. If the fragment has no activity, the update is dropped.
                activity?.runOnUiThread { showPaymentMethod(this@PaymentMethodDialogFragment, null) }
            }

            override fun onSuccess(payload: PaymentMethod?) {
                activity?.runOnUiThread {
                    showPaymentMethod(
                        this@PaymentMethodDialogFragment, payload
                    )
                }
            }
        })
    }

    /**
     * Results go to the form's callback. The view stays in LOADING until the service answers.
     */
    override fun onCardEntered(token: String, card: Card, callback: AppCallback<Void>) {
        // An empty token is rejected without calling the service, and the view state is
        // left unchanged.
        if (token.isEmpty()) {
            callback.onError(AppError.fromMessage(getString(R.string.view_payment_method_error_title_update)))
        } else {
            (contentView as PaymentMethodDialogView).setState(Loadable.State.LOADING)
            paymentService.updatePaymentMethod(token, object : ApiCallback<PaymentMethod> {
                override fun onError(error: ApiError) {
                    // Restores LOADED so the method shown before the request stays visible. The
                    // error itself is passed to the form's callback, outside the UI-thread block.
                    activity?.runOnUiThread {
                        (contentView as PaymentMethodDialogView).setState(Loadable.State.LOADED)
                    }
                    callback.onError(AppError.fromApiError(error))
                }

                override fun onSuccess(paymentMethod: PaymentMethod) {
                    activity?.runOnUiThread {
                        PaymentMethodDialogFragment.showPaymentMethod(
                            this@PaymentMethodDialogFragment, paymentMethod
                        )
                    }
                    // Null is the only value a Void callback can carry. The call runs right away
                    // and does not wait for the posted UI update.
                    callback.onSuccess(null)
                    val event = UpdatePaymentMethodEvent(AnalyticsEventType.UPDATE_PAYMENT_METHOD)
                    // Tags the event with the type of the new method returned by the service.
                    event.putString("type", paymentMethod.type.value)
                    // If analytics is null, nothing is tracked.
                    analytics?.track(event)
                }
            })
        }
    }

    override fun onEditPaymentMethod() {
        // Opens the form in PAYMENT_METHOD mode. This fragment implements the form's Listener, and
        // entered cards come back through onCardEntered.
        showDialog(CardEntryFormDialogFragment().apply { entryType = CardEntryFormDialogFragment.EntryType.PAYMENT_METHOD })
    }
}
