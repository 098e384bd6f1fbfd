/*
 * Passes the result of a payment-method API request back to the transaction form. A failure
 * becomes an app error that the fragment shows. A success hands the fetched method and its row to
 * the fragment's UI thread inside a tagged runnable.
 */
package com.telviren.mobile.android.telviren.ui.forms

import app.dispatch.TaggedRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row

class PaymentMethodCallback(private val fragment: UpsertTransactionFormDialogFragment,
                            private val row: Row<*>) :
        ApiCallback<PaymentMethod> {
    override fun onError(error: ApiError) =
            fragment.showError(AppError.fromApiError(error))

    override fun onSuccess(paymentMethod: PaymentMethod) =
            fragment.runOnUi(TaggedRunnable(18, row, paymentMethod))
}
