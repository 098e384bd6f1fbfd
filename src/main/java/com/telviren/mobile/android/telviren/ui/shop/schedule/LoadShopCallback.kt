/*
 * Receives the fetched shop and stores it in the fragment's shop field before invoking the next
 * step. Later steps, such as loadShopAppointments, can then read its id. A failure posts a
 * ScheduleErrorRunnable with code 0.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import schedule.ScheduleErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Shop

class LoadShopCallback(private val fragment: ShopScheduleFragment, private val callback: (shop: Shop) -> Unit) : ApiCallback<Shop> {
    override fun onSuccess(shop: Shop) {
        fragment.shop = shop
        callback.invoke(shop)
    }

    override fun onError(error: ApiError) {
        fragment.postToUiThread(ScheduleErrorRunnable(fragment, error, 0))
    }
}
