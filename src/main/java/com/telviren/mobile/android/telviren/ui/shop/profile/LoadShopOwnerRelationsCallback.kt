/*
 * Stores the owner's shop relations on the fragment and then starts the next loading step through
 * a ShopLoader posted to the UI thread. A failure instead posts ShopProfileErrorRunnable with tag
 * 2.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import shopprofile.ShopProfileErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation

class LoadShopOwnerRelationsCallback(private val fragment: ShopProfileFragment) :
    ApiCallback<List<ShopOwnerRelation>> {

    override fun onError(error: ApiError) {
        fragment.postToUiThread(runnable = ShopProfileErrorRunnable(fragment, error, 2))
    }

    override fun onSuccess(result: List<ShopOwnerRelation>) {
        // The field is assigned before the post, so the posted ShopLoader runs after the relations
        // are in place.
        fragment.shopOwnerRelations = result as ArrayList<ShopOwnerRelation>
        fragment.postToUiThread(runnable = ShopLoader(fragment))
    }
}
