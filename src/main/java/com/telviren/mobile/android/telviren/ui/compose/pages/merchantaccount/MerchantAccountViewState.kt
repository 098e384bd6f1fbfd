/*
 * Holds the observable Compose state for the merchant account page: its loading state and the view
 * entity built from the loaded account.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

class MerchantAccountViewState : PageViewState() {
    /**
     * Starts as Loading, so the page stays in the loading state until the first callback sets
     * Loaded or Error.
     */
    val loadableState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)
    val entity: MutableState<MerchantAccountViewEntity?> = mutableStateOf(null)

    fun currentEntity(): MerchantAccountViewEntity? = entity.value
}
