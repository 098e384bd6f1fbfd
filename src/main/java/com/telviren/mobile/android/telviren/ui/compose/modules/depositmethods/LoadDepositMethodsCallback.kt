/*
 * Receives the merchant account response and copies it into the view model's state. Each non-null
 * method is wrapped in a view entity. On failure, only the load state changes.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

class LoadDepositMethodsCallback(
    private val viewModel: DepositMethodsViewModel,
) : ApiCallback<MerchantAccount?> {

    override fun onError(error: ApiError?) {
        // bankAccount and card are left as they are, so values from an earlier successful load
        // stay in place. The message may be null.
        viewModel.viewState.loadState.value = LoadableState.Error(error?.message)
    }

    override fun onSuccess(account: MerchantAccount?) {
        // A null account, or a missing bank account, sets this field to null, which switches the
        // view to the add row.
        viewModel.viewState.bankAccount.value = account?.bankAccount?.let { BankAccountViewEntity(it) }
        viewModel.viewState.card.value = account?.debitCard?.let { CardViewEntity(it) }
        // loadState is set after both fields, so once it reads as loaded, the entries already
        // reflect this response.
        viewModel.viewState.loadState.value = LoadableState.Loaded(false)
    }
}
