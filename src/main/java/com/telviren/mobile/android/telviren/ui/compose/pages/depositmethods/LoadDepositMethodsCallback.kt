/*
 * Applies a merchant account response to the view model's state, mapping the bank account and card
 * to view entities.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

class LoadDepositMethodsCallback(private val model: DepositMethodsViewModel) : ApiCallback<MerchantAccount> {

    /**
     * On failure only the loading state changes, to an Error that carries the message, or null
     * when no error object arrives. Previously loaded bank account and card values stay as they
     * were.
     */
    override fun onError(e: ApiError?) {
        with(model) {

            viewState.loadingState.value = LoadableState.Error(e?.message)
        }
    }

    /**
     * Entities are written before loadingState switches to Loaded, so the first composed content
     * already shows them. A null result clears both. For example, an account with a bank account
     * but no card yields the add debit card item.
     */
    override fun onSuccess(result: MerchantAccount?) {
        with(model) {
            val account: MerchantAccount? = result

            viewState.bankAccount.value = account?.bankAccount?.let { it ->
                BankAccountViewEntity(
                        bankAccount = it) }

            viewState.card.value = account?.card?.let { it ->
                CardViewEntity(
                        card = it) }

            viewState.loadingState.value = LoadableState.Loaded(false)
        }
    }
}
