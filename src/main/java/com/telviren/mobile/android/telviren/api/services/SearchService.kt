package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient

class SearchService(client: ApiClient) : ApiService(client) {

  sealed class LocationQueryType {
    /**
     * The wrapped coordinate may be null, so readers must handle its absence.
     */
    data class Coordinate(val coordinate: com.telviren.mobile.android.telviren.location.Coordinate?) : LocationQueryType()
  }
}
