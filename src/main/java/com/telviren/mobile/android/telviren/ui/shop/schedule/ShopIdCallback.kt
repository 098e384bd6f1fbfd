/*
 * Passes a shop id straight through to the wrapped callback.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

internal class ShopIdCallback(private val callback: (shopId: String) -> Unit) : (String) -> Unit {
    override fun invoke(shopId: String) {
        callback.invoke(shopId)
    }
}
