package com.telviren.mobile.android.telviren.ui.client.search.query

import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.location.Coordinate
import java.io.Serializable

class SearchQuery: Serializable {
    var keywords: String = ""
    var filters: Set<*>? = null
    var location: String = ""
    var sortOption: SearchSortOption? = null
    var coordinate: Coordinate? = null

    /**
     * This runs once at construction, on the empty defaults. Values assigned later keep any
     * surrounding whitespace.
     */
    init  {
        this.keywords = keywords.trim()
        this.location = location.trim()
    }
}
