/*
 * Supplies the customer fixed fee for mobile pay and caches the Fees fetched from FeeService in
 * the fees field. Once fees holds mobile pay fees, the callback is answered at once; otherwise
 * each call fetches again. A failed fetch or a missing value yields 0.95, so the callback only
 * ever receives onSuccess.
 */
package com.telviren.mobile.android.telviren.payments

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Fees
import com.telviren.mobile.android.telviren.api.services.FeeService
import com.telviren.mobile.android.telviren.app.AppCallback

class FeeProvider(val feeService: FeeService) {

    var fees: Fees? = null

    fun getCustomerFixedFee(callback: AppCallback<Double>) {
        // If the cached Fees lack mobilePayFees, control falls through and the fees are fetched
        // again.
        fees?.mobilePayFees?.let { mobilePayFees ->
            callback.onSuccess(mobilePayFees.customerFixedFee)
            return
        }
        feeService.getFees(object : ApiCallback<Fees> {
            override fun onSuccess(result: Fees) {
                fees = result
                callback.onSuccess(result.mobilePayFees?.customerFixedFee ?: 0.95)
            }

            override fun onError(error: ApiError) {
                // The error is turned into the default fee, and fees keeps its previous value.
                callback.onSuccess(0.95)
            }
        })
    }
}
