/*
 * Forwards the result of loading shop-barber relations to the fragment's UI thread. On success the
 * list goes to a ShopBarberRelationsUpdater; on failure the error goes to ShopProfileErrorRunnable
 * with tag 1.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import shopprofile.ShopProfileErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class LoadShopBarberRelationsCallback(private val fragment: ShopProfileFragment) : ApiCallback<List<ShopBarberRelation>> {

    override fun onError(error: ApiError) {
        fragment.postToUiThread(runnable = ShopProfileErrorRunnable(fragment, error, 1))
    }

    override fun onSuccess(result: List<ShopBarberRelation>) {
        fragment.postToUiThread(runnable = ShopBarberRelationsUpdater(fragment, result, 1))
    }
}
