/*
 * Picks the shop to load when none was given, by passing on the shop id of the first owner
 * relation. A failure posts a ScheduleErrorRunnable with code 2.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import schedule.ScheduleErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation

class OwnerRelationsCallback(private val fragment: ShopScheduleFragment, private val callback: (shopId: String) -> Unit) : ApiCallback<List<ShopOwnerRelation>> {
    override fun onSuccess(shopOwnerRelations: List<ShopOwnerRelation>) {
        // An empty list, or a first relation without a shop or id, ends the chain here without a
        // callback or error.
        shopOwnerRelations.firstOrNull()?.shop?.objectId
                ?.let { shopId -> callback.invoke(shopId) }

    }

    override fun onError(error: ApiError) {
        fragment.postToUiThread(ScheduleErrorRunnable(fragment, error, 2))
    }
}
