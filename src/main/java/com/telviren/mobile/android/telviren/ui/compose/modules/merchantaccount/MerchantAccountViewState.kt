/*
 * Holds the merchant account screen's load status and display entity as Compose state, so each
 * write from the view model triggers recomposition of whatever reads them.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

class MerchantAccountViewState : ModuleViewState() {

    /**
     * Starts as Loading until the first fetch reports a result or an error.
     */
    var loadState: LoadableState by mutableStateOf<LoadableState>(LoadableState.Loading)

    /**
     * Null until an account is loaded, and null again whenever a fetch returns none.
     */
    var entity: MerchantAccountViewEntity? by mutableStateOf<MerchantAccountViewEntity?>(null)
}
