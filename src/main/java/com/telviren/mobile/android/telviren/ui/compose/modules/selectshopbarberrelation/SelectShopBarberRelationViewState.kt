/*
 * Holds the screen's observable state: a load status that starts as Loading and an entity list
 * that starts empty. Both are Compose mutable state, so assigning new values recomposes readers
 * such as the view's Body.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity

class SelectShopBarberRelationViewState : ModuleViewState() {

    val loadableState =
        mutableStateOf<LoadableState>(
            LoadableState.Loading
        )

    val shopBarberRelations =
        mutableStateOf<List<ShopBarberRelationViewEntity>>(
            listOf()
        )
}
