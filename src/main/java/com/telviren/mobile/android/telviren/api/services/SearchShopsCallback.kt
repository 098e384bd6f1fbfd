/*
 * Turns a search response into shop results for the wrapped callback, building one
 * ShopSearchResult per element of the body's array, and forwards errors as given.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.ShopSearchResult

class SearchShopsCallback(val callback: ApiCallback<List<ShopSearchResult>>) : ApiCallback<ApiResponse> {
  override fun onError(error: ApiError?) {
    callback.onError(error)
  }

  override fun onSuccess(response: ApiResponse) {
    // Results keep the array's order, and an empty array gives an empty list.
    val shopSearchResults = response.body.asJsonArray.map { ShopSearchResult(it.asJsonObject) }
    callback.onSuccess(shopSearchResults)
  }
}
