/*
 * Turns a search response into barber results for the wrapped callback, building one
 * BarberSearchResult per element of the body's array, and passes errors through unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult

class SearchBarbersCallback(val callback: ApiCallback<List<BarberSearchResult>>) : ApiCallback<ApiResponse> {
  override fun onError(error: ApiError) {
    callback.onError(error)
  }

  override fun onSuccess(response: ApiResponse) {
    // Order is kept, so the nth array element becomes the nth result, and an empty array gives an
    // empty list.
    val barberSearchResults = response.body.asJsonArray.map { BarberSearchResult(it.asJsonObject) }
    callback.onSuccess(barberSearchResults)
  }
}
