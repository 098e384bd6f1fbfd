/*
 * Switches the profile to another shop: it sets the shop on the fragment and refreshes the action
 * bar from the fragment. It then announces the switch on the event bus.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.eventbus.Event.ShopSwitchedEvent
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity

internal class SwitchShopAction(private val fragment: ShopProfileFragment, private val shop: Shop) : () -> Unit {

    override fun invoke() {
        fragment.setShop(shop = shop)
        (fragment.activity as TabBarActivity?)?.updateActionBar(fragment)
        fragment.eventBus.post(event = ShopSwitchedEvent(shop))
    }
}
