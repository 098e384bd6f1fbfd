/*
 * Maps each sort option to its string resource and resolves it through the application context
 * when called. The non-null assertion throws if that context is not set yet. The when has no else
 * branch, so a new option must be mapped here or the code will not compile.
 */
package com.telviren.mobile.android.telviren.ui.client.search

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.app.App

/**
 * The sort option's title as the search screen shows it.
 */
fun SearchSortOption.toLocalizedString(): String = App.getAppContext()!!.getString(
    when (this) {
        SearchSortOption.RECOMMENDED -> R.string.view_client_search_sort_option_recommended
        SearchSortOption.PROXIMITY -> R.string.view_client_search_sort_option_proximity
        SearchSortOption.REVIEW_COUNT -> R.string.view_client_search_sort_option_review_count
        SearchSortOption.STAR_RATING -> R.string.view_client_search_sort_option_star_rating
    }
)
