/*
 * Serializable holder for one search's keywords, filters, location, sort option and coordinate.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query

import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.location.Coordinate
import java.io.Serializable

class SearchQuery: Serializable {
    @JvmField var keywords: String = ""
    @JvmField var filters: Set<*>? = null
    @JvmField var location: String = ""
    @JvmField var sortOption: SearchSortOption? = null
    @JvmField var coordinate: Coordinate? = null

    /**
     * Trimming here only touches the empty defaults. Values assigned later are stored as given, so
     * callers trim them first.
     */
    init  {
        this.keywords = keywords.trim()
        this.location = location.trim()
    }
}
