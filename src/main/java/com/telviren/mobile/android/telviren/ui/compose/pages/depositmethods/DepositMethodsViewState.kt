/*
 * Holds the page's Compose state. Loading starts as Loading and both methods start as null, so the
 * page shows loading content first. After a load, it shows an add item for any method that is
 * still null.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import androidx.compose.runtime.mutableStateOf

import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

class DepositMethodsViewState : PageViewState() {

    val loadingState = mutableStateOf<LoadableState>(LoadableState.Loading)

    val bankAccount = mutableStateOf<BankAccountViewEntity?>(null)

    val card = mutableStateOf<CardViewEntity?>(null)
}
