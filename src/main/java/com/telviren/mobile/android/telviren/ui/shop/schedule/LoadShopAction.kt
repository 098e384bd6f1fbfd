/*
 * Once a shop id is known, this step fetches that shop and then continues with the
 * barber-relations step.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

internal class LoadShopAction(private val fragment: ShopScheduleFragment) : (String) -> Unit {
    override fun invoke(shopId: String) {
        val callback = LoadBarberRelationsAction(fragment)
        fragment.shopService.getShop(shopId, LoadShopCallback(fragment, callback))
    }
}
