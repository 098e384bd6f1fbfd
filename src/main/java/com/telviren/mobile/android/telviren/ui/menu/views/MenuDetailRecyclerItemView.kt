package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * A [RecyclerItemView] that shows a menu detail with a title, a subtitle,
 * supplementary text and an action button
 */
class MenuDetailRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_menu_detail) {

    /**
     * lateinit: reading any of these before they are bound throws
     * UninitializedPropertyAccessException.
     */
    @BindView lateinit var titleTextView: TextView

    @BindView lateinit var subtitleTextView: TextView

    @BindView lateinit var supplementaryTextView: TextView

    @BindView lateinit var actionButton: Button

    /**
     * This holder adds nothing to the generic one; it only fixes the item view type.
     */
    class ViewHolder(view: RecyclerItemView) :
        RecyclerItemView.ViewHolder<MenuDetailRecyclerItemView>(view)
}
