/*
 * Holds the screen's observable state: a load state that starts as Loading and a barber entity
 * list that starts empty. The view model writes both, and the view reads them during composition.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity

class ManageBoothRentalViewState : ModuleViewState() {

    val loadState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)
    val barberEntities: MutableState<List<ShopBarberRelationViewEntity>> =
        mutableStateOf(emptyList())

}
