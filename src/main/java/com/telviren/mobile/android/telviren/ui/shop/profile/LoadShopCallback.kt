/*
 * Forwards the result of loading a single shop to the fragment's UI thread. Success posts a
 * TaggedRunnable carrying the shop with tag 2; failure posts ShopProfileErrorRunnable with tag 0.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import app.dispatch.TaggedRunnable
import shopprofile.ShopProfileErrorRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Shop

/**
 * Both outcomes are posted instead of run directly, so the fragment's views are touched only on
 * its UI thread.
 */
class LoadShopCallback(private val fragment: ShopProfileFragment) : ApiCallback<Shop> {

    override fun onError(error: ApiError) {
        fragment.postToUiThread(runnable = ShopProfileErrorRunnable(fragment, error, 0))
    }

    override fun onSuccess(result: Shop) {
        fragment.postToUiThread(runnable = TaggedRunnable(2, fragment, result))
    }
}
