/*
 * A recycler list row whose layout holds a single AlertView, reached through alertView once bound,
 * with a matching view holder type.
 */
package com.telviren.mobile.android.telviren.ui.alerts

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView

class AlertRecyclerItemView(context: Context) : RecyclerItemView(context, R.layout.recycler_item_view_alert) {
    @BindView(R.id.recycler_item_view_alert_alert_view) lateinit var alertView: AlertView

    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<AlertRecyclerItemView>(view)
}
