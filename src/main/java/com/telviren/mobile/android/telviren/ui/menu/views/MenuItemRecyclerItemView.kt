/*
 * Shows one selectable menu row with an icon, a title and an optional subtitle, all driven by a
 * MenuItemViewModel. The view only supplies its layout to SelectableRecyclerItemView and fixes the
 * background. The ViewHolder's bind pushes the view model's values into the bound widgets each
 * time a row is reused.
 */
package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * A [RecyclerItemView] that shows an indication of
 * [MenuItemViewModel]
 */
class MenuItemRecyclerItemView(context: Context) :
    SelectableRecyclerItemView(context, R.layout.recycler_item_view_menu_item) {

    @BindView(R.id.recycler_item_view_menu_item_icon_image_view) lateinit var iconImageView: IconImageView

    @BindView(R.id.recycler_item_view_menu_item_title_text_view) lateinit var titleTextView: TextView

    @BindView(R.id.recycler_item_view_menu_item_subtitle_text_view) lateinit var subtitleTextView: TextView

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))
    }

    class ViewHolder(view: RecyclerItemView) :
        RecyclerItemView.ViewHolder<MenuItemRecyclerItemView>(view) {

        /**
         * Every widget property is reassigned on each call, so a recycled row keeps nothing from
         * its previous item. titleColor and subtitleColor are color resource ids, resolved through
         * the view's context rather than used as ready ARGB values.
         */
        fun bind(menuItemViewModel: MenuItemViewModel) {
            val view = recyclerItemView

            val iconImageView = view.iconImageView
            iconImageView.applyIcon(menuItemViewModel.icon, menuItemViewModel.iconColor)

            val titleTextView = view.titleTextView
            titleTextView.setText(menuItemViewModel.title)
            titleTextView.setTextColor(ContextCompat.getColor(view.context, menuItemViewModel.titleColor))

            val subtitleTextView = view.subtitleTextView
            val subtitle = menuItemViewModel.subtitle
            subtitleTextView.setText(subtitle)
            subtitleTextView.setTextColor(
                ContextCompat.getColor(view.context, menuItemViewModel.subtitleColor),
            )
            // A null subtitle collapses the line with GONE rather than INVISIBLE, so the row
            // shrinks. The text is still set first, so a reused row that becomes visible again
            // never shows stale text.
            subtitleTextView.visibility = if (subtitle != null) View.VISIBLE else View.GONE
        }
    }
}
