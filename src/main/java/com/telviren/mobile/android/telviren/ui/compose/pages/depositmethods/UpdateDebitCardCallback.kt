/*
 * Applies a successful debit card update to the shared view state and reports the outcome through
 * an AppCallback.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

class UpdateDebitCardCallback(private val model: DepositMethodsViewModel,
                              private val callback: AppCallback<Void>)
    : ApiCallback<Card> {

    /**
     * Errors are converted to AppError with AppError.from and forwarded, and the view state is
     * left unchanged.
     */
    override fun onError(e: ApiError?) {
        AppError.from(e).let {
            callback.onError(it)
        }
    }

    /**
     * The new card replaces the state before callback.onSuccess runs, so the caller's success
     * handling sees the updated card. The callback receives null because its type is Void.
     */
    override fun onSuccess(result: Card) {
        with(model) {
            val card: Card = result

            viewState.card.value = CardViewEntity(card = card)

            callback.onSuccess(null)
        }
    }
}
