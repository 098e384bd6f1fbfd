package com.telviren.mobile.android.telviren.ui.client.search.results

/**
 * The listener a barber result row gets when bound: the adapter that bound it and the row's
 * position in the barber section.
 */
class SearchResultsAdapterItemListener(val adapter: SearchResultsAdapter?, val position: Int) :
    BarberSearchResultRecyclerItemView.Listener
