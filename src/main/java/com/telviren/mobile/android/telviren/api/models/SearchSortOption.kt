/*
 * Sort orders for search, each paired with the string held as apiName.
 */
package com.telviren.mobile.android.telviren.api.models

enum class SearchSortOption(val apiName: String) {
    RECOMMENDED("recommended"),
    PROXIMITY("proximity"),
    REVIEW_COUNT("review-count"),
    STAR_RATING("star-rating");
}
