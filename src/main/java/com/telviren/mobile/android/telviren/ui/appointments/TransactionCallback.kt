/*
 * Forwards both outcomes of a transaction request to AppointmentResultRunnable on the fragment's
 * UI thread. Errors carry code 6, and successes carry code 5 along with the returned transaction.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Transaction

internal class TransactionCallback(@JvmField val fragment: AppointmentDialogFragment) : ApiCallback<Transaction> {
    override fun onError(error: ApiError) {
        fragment.runOnUi(AppointmentResultRunnable(6, this, error));
    }

    override fun onSuccess(transaction: Transaction) {
        fragment.runOnUi(AppointmentResultRunnable(5, this, transaction));
    }
}
