/*
 * Receives the shop's active barber relations, stores them on the fragment, then runs the next
 * step of the load chain. A failed request is handed to the fragment's postToUiThread as a
 * ScheduleErrorRunnable with code 1.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import schedule.ScheduleErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class BarberRelationsCallback(private val fragment: ShopScheduleFragment, private val callback: () -> Unit) : ApiCallback<List<ShopBarberRelation>> {
    override fun onSuccess(results: List<ShopBarberRelation>) {
        fragment.barberRelations = results as ArrayList<ShopBarberRelation>
        callback.invoke()
    }

    override fun onError(error: ApiError) {
        fragment.postToUiThread(ScheduleErrorRunnable(fragment, error, 1))
    }
}
