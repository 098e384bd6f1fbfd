/*
 * Forwards every click to the wrapped search result row's openBarberProfile, whatever view was
 * clicked.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.view.View

class BarberSearchResultItemClickListener internal constructor(
    private val itemView: BarberSearchResultRecyclerItemView): View.OnClickListener {

    override fun onClick(view: View) {
        itemView.openBarberProfile()
    }
}
