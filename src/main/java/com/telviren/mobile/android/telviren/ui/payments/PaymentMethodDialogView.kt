package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView

/**
 * Content of the payment method dialog: a list holding the saved payment method or the row to add
 * one.
 */
class PaymentMethodDialogView(context: Context) : RecyclerView<PaymentMethodAdapter>(context) {

    fun setPaymentMethod(paymentMethod: PaymentMethodViewEntity?) {
        adapter!!.paymentMethod = paymentMethod
        adapter!!.rebuildItems()
    }

    fun setListener(listener: Listener) {
        adapter!!.listener = listener
    }

    interface Listener : PaymentMethodAdapter.Listener
}
