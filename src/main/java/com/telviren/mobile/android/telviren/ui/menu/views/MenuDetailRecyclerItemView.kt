/*
 * Declares the menu detail row for a recycler list. It passes the recycler_item_view_menu_detail
 * layout to the RecyclerItemView base class and exposes its title, subtitle, supplementary text
 * and action button as ButterKnife-bound fields. There is no binding or click logic here, so
 * whoever holds the ViewHolder sets text and listeners on these fields directly.
 */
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

    @BindView(R.id.recycler_item_view_menu_detail_title_text_view) lateinit var titleTextView: TextView

    @BindView(R.id.recycler_item_view_menu_detail_subtitle_text_view) lateinit var subtitleTextView: TextView

    @BindView(R.id.recycler_item_view_menu_detail_supplementary_text_view) lateinit var supplementaryTextView: TextView

    @BindView(R.id.recycler_item_view_menu_detail_action_button) lateinit var actionButton: Button

    /**
     * Only narrows the generic holder type, so callers get a MenuDetailRecyclerItemView from it
     * without casting.
     */
    class ViewHolder(view: RecyclerItemView) :
        RecyclerItemView.ViewHolder<MenuDetailRecyclerItemView>(view)
}
