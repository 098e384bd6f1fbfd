/*
 * This is the step after a shop is loaded. It requests that shop's barber relations, filtered to
 * ACTIVE status, and appointments reload once those relations are stored.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

internal class LoadBarberRelationsAction(private val fragment: ShopScheduleFragment) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        val callback = ReloadAppointmentsAction(fragment)
        fragment.shopService.getShopBarberRelations(shop.objectId, arrayListOf(ShopBarberRelation.Status.ACTIVE), BarberRelationsCallback(fragment, callback))
    }
}
