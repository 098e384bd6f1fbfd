/*
 * Holds the Compose state that the payment processing menu view reads and its view model writes.
 * It has a load state that starts as Loading, plus account and balance entities that stay null
 * until their fetches succeed.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

class PaymentProcessingMenuViewState : PageViewState() {

    val loadState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)

    val merchantAccountEntity: MutableState<MerchantAccountViewEntity?> = mutableStateOf(null)
    val balanceEntity: MutableState<BalanceViewEntity?> = mutableStateOf(null)

}
