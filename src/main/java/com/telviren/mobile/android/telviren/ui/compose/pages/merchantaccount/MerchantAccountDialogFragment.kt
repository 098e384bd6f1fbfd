/*
 * Hosts the merchant account page as a dialog fragment. It obtains its view state, its view model
 * (built by the app component's factory) and its view through delegates, with the view model and
 * view sharing one MerchantAccountViewState. Actions raised by the view model arrive in
 * coordinate, which opens follow-up dialogs.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkWebDialogFragment

@Suppress("unused")
class MerchantAccountDialogFragment() : PageDialogFragment<MerchantAccountViewModel.CoordinationAction>() {

    override val pageViewModel: MerchantAccountViewModel by pageViewModel { App.appComponent.merchantAccountViewModelFactory().create(this, viewState) }
    private val viewState: MerchantAccountViewState by pageViewState { MerchantAccountViewState() }
    override val pageView: MerchantAccountView by lazy { MerchantAccountView(viewState, pageViewModel) }

    /**
     * An EditMerchantAccount action builds a MerchantAccountLinkWebDialogFragment, sets the
     * action's merchant account on it before presenting, and shows it from this fragment.
     */
    override fun coordinate(action: MerchantAccountViewModel.CoordinationAction) {
        when (action) {
            is MerchantAccountViewModel.CoordinationAction.EditMerchantAccount -> {
                val merchantAccount = action.merchantAccount
                val fragment: MerchantAccountLinkWebDialogFragment =
                    MerchantAccountLinkWebDialogFragment().apply {
                        this.merchantAccount = merchantAccount
                    }
                presentDialogFragment(fragment)
            }
        }
    }
}
