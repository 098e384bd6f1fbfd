/*
 * Sends barber and shop searches as GET requests through the shared client. Both methods build
 * their parameters with the same helper. Each then wraps the caller's callback in an adapter that
 * turns the raw response into typed results.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult
import com.telviren.mobile.android.telviren.api.models.SearchFilter
import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.api.models.ShopSearchResult
import java.util.Locale

class SearchService(client: ApiClient) : ApiService(client) {

  /**
   * Coordinate is the only variant shown, and its coordinate may be null, in which case no
   * latitude or longitude is sent.
   */
  sealed class LocationQueryType {
    data class Coordinate(val coordinate: com.telviren.mobile.android.telviren.location.Coordinate?) : LocationQueryType()
  }

  /**
   * Barbers matching the keywords near the location, narrowed by the filters and ordered by the
   * sort option.
   */
  fun searchBarbers(
    keywords: String,
    location: LocationQueryType?,
    filters: Set<SearchFilter>,
    sortOption: SearchSortOption?,
    callback: ApiCallback<List<BarberSearchResult>>
  ) {
    client.requestV1(ApiMethod.GET, "search/barbers", parameters(keywords, location, filters, sortOption), null,
      SearchBarbersCallback(callback))
  }

  fun searchShops(
    keywords: String,
    location: LocationQueryType?,
    filters: Set<SearchFilter>,
    sortOption: SearchSortOption?,
    callback: ApiCallback<List<ShopSearchResult>>
  ) {
    client.requestV1(ApiMethod.GET, "search/shops", parameters(keywords, location, filters, sortOption), null,
      SearchShopsCallback(callback))
  }

  private fun parameters(
    keywords: String,
    location: LocationQueryType?,
    filters: Set<SearchFilter>,
    sortOption: SearchSortOption?
  ) = JsonObject().apply {
    addProperty("keywords", keywords)
    (location as? LocationQueryType.Coordinate)?.coordinate?.let {
      // Both keys are added only for a Coordinate whose coordinate is non-null, so they always
      // appear together or not at all.
      addProperty("latitude", it.latitude.toString())
      addProperty("longitude", it.longitude.toString())
    }
    // Each filter's name is lowercased with Locale.ROOT so the device locale can't change the
    // spelling. An empty set still sends an empty array.
    add("filters", JsonArray().apply { filters.forEach { add(it.name.lowercase(Locale.ROOT)) } })
    // The sort key is left out when sortOption is null; otherwise apiName is sent instead of the
    // option's name.
    sortOption?.let { addProperty("sort", it.apiName) }
  }
}
