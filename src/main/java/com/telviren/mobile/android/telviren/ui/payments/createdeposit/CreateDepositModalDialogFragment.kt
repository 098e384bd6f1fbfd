/*
 * Shows a modal where the user picks a deposit option and submits it. onCreate injects the
 * services, builds the header and view, binds the view model and then requests fees. Fee results
 * are written into the view model; a fee failure closes the dialog. The view calls back here
 * through its listener: a selection is stored in the view model, and a deposit click calls
 * paymentService.createDeposit while the hosting Activity shows a loading state.
 */
package com.telviren.mobile.android.telviren.ui.payments.createdeposit

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.Fees
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.services.FeeService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalHeader
import javax.inject.Inject
import kotlin.math.max

class CreateDepositModalDialogFragment(
    balance: Balance,
    merchantAccount: MerchantAccount
) : ModalDialogFragment<CreateDepositModalDialogView>(), CreateDepositModalDialogView.Listener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var feeService: FeeService

    var listener: Listener? = null

    /**
     * Created on first access by a factory that receives the balance plus the merchant account's
     * bank account and card.
     */
    val viewModel: CreateDepositViewModel by viewModels {
        CreateDepositViewModel.Factory(balance, merchantAccount.bankAccount, merchantAccount.card)
    }

    interface Listener {
        fun onDepositCreated(deposit: Deposit)
    }

    override fun onDepositClicked(option: CreateDepositViewModel.DepositOption) {
        // Loading is turned on before the request and turned off in both callbacks.
        isLoading = true
        (activity as Activity?)?.setLoading(isLoading)
        paymentService.createDeposit(
            option.type,
            max(option.amount - option.totalFee, 0.0),
            option.totalFee,
            option.amount,
            object : ApiCallback<Deposit> {
                override fun onSuccess(result: Deposit) {
                    (activity as Activity?)?.runOnUiThread {
                        isLoading = false
                        (activity as Activity?)?.setLoading(isLoading)
                        // The listener is notified before dismiss().
                        listener?.onDepositCreated(result)
                        dismiss()
                    }
                }

                override fun onError(error: ApiError) {
                    (activity as Activity?)?.runOnUiThread {
                        // An error only clears loading, so the dialog stays open.
                        isLoading = false
                        (activity as Activity?)?.setLoading(isLoading)
                    }
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first match wins: the host activity, then callerFragment, then parentFragment. If
        // none matches, listener stays null and a successful deposit only dismisses the dialog.
        when {
            context is Listener -> listener = context
            callerFragment is Listener -> listener = callerFragment as Listener
            parentFragment is Listener -> listener = parentFragment as Listener
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection must happen before feeService is used further down.
        App.appComponent.inject(this)
        header = ModalHeader(
            getString(R.string.view_modal_create_deposit_header_title),
            getString(R.string.view_modal_create_deposit_header_subtitle),
            getString(R.string.view_modal_header_cancel_button_title))
        // Setting the view's listener to this routes onOptionSelected and onDepositClicked back to
        // this fragment.
        modalView = CreateDepositModalDialogView(requireContext(), null).also { it.listener = this }
        modalView.viewModel = viewModel
        feeService.getFees(object : ApiCallback<Fees> {
            override fun onSuccess(result: Fees) {
                (activity as Activity?)?.runOnUiThread {
                    viewModel.fees.value = result
                }
            }

            override fun onError(error: ApiError) {
                (activity as Activity?)?.runOnUiThread {
                    // A failed fee request closes the dialog.
                    dismiss()
                }
            }
        })
    }

    override fun onOptionSelected(option: CreateDepositViewModel.DepositOption) {
        // This only records the choice. onDepositClicked uses the option it is passed, not this
        // stored value.
        viewModel.selectedOption.value = option
    }
}
