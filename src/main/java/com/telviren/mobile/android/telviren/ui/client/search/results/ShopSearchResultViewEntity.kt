/*
 * Wraps one shop search result for display in the shop list.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import com.telviren.mobile.android.telviren.api.models.ShopSearchResult

class ShopSearchResultViewEntity(val shopSearchResult: ShopSearchResult)
