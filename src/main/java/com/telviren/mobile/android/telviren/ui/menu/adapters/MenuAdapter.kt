/*
 * Builds the menu list from four fixed sections: one profile row, one row per detail model, one
 * row per item model and one footer row. rebuildItems lays out the sections and countItems sizes
 * them. getSectionViewType maps each section to a layout id that createItemViewHolder uses as a
 * view type, and bindItem fills the view for a section and position. Clicks from the profile and
 * footer views come back to this adapter, which passes them on to its own Listener.
 */
package com.telviren.mobile.android.telviren.ui.menu.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.menu.adapters.MenuAdapter.Section.DETAILS
import com.telviren.mobile.android.telviren.ui.menu.adapters.MenuAdapter.Section.FOOTER
import com.telviren.mobile.android.telviren.ui.menu.adapters.MenuAdapter.Section.ITEMS
import com.telviren.mobile.android.telviren.ui.menu.adapters.MenuAdapter.Section.PROFILE
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuDetailViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuProfileViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.MenuDetailRecyclerItemView
import com.telviren.mobile.android.telviren.ui.menu.views.MenuFooterRecyclerItemView
import com.telviren.mobile.android.telviren.ui.menu.views.MenuItemRecyclerItemView
import com.telviren.mobile.android.telviren.ui.menu.views.MenuProfileRecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class MenuAdapter(
    context: Context
) : RecyclerViewAdapter<MenuAdapter.Section>(context),
    MenuProfileRecyclerItemView.Listener, MenuFooterRecyclerItemView.Listener {

    /**
     * Gives one DETAILS row per model; reading it before it is assigned throws
     * UninitializedPropertyAccessException, and the same holds for itemViewModels.
     */
    lateinit var detailViewModels: List<MenuDetailViewModel>

    lateinit var itemViewModels: List<MenuItemViewModel>

    var listener: Listener? = null

    /**
     * May be null, in which case the profile row is bound with a null picture URL and a null name.
     */
    var profileViewModel: MenuProfileViewModel? = null

    /**
     * Example: with 3 detail models and 4 item models, the sections report 1, 3, 4 and 1 rows.
     */
    override fun countItems(section: Section): Int = when (section) {
        PROFILE -> 1
        DETAILS -> detailViewModels.size
        ITEMS -> itemViewModels.size
        FOOTER -> 1
    }

    /**
     * viewType is one of the layout ids returned by getSectionViewType and serves only as a key,
     * since each view is constructed in code; any other value yields a null holder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        val viewHolder: RecyclerItemView.ViewHolder<*>?
        when (viewType) {
            R.layout.recycler_item_view_menu_profile -> {
                val recyclerItemView = MenuProfileRecyclerItemView(context)
                viewHolder = MenuProfileRecyclerItemView.ViewHolder(recyclerItemView)
            }
            R.layout.recycler_item_view_menu_detail -> {
                val recyclerItemView = MenuDetailRecyclerItemView(context)
                viewHolder = MenuDetailRecyclerItemView.ViewHolder(recyclerItemView)
            }
            R.layout.recycler_item_view_menu_item -> {
                val recyclerItemView = MenuItemRecyclerItemView(context)
                viewHolder = MenuItemRecyclerItemView.ViewHolder(recyclerItemView)
            }
            R.layout.recycler_item_view_menu_footer -> {
                val recyclerItemView = MenuFooterRecyclerItemView(context)
                viewHolder = MenuFooterRecyclerItemView.ViewHolder(recyclerItemView)
            }
            else -> {
                viewHolder = null
            }
        }
        return viewHolder
    }

    override fun bindItem(viewHolder: RecyclerItemView.ViewHolder<*>, section: Section, position: Int) {
        when (section) {
            PROFILE -> {
                // The profile view reports its clicks to this adapter, which forwards them to
                // listener.
                val profileHolder = viewHolder as MenuProfileRecyclerItemView.ViewHolder
                val viewModel = profileViewModel
                val profileView = profileHolder.recyclerItemView as MenuProfileRecyclerItemView
                profileView.listener = this
                profileView.profilePictureView.setProfilePictureUrl(viewModel?.user?.profilePictureUrl)
                profileView.profilePictureView.setName(viewModel?.user?.name)
                profileView.nameTextView.text = viewModel?.user?.name
            }
            DETAILS -> {
                // Holders are recycled, so each optional part is set to VISIBLE or GONE on every
                // bind; otherwise a view could keep a subtitle or button from an earlier row.
                val detailHolder = viewHolder as MenuDetailRecyclerItemView.ViewHolder
                val viewModel = detailViewModels[position]
                (detailHolder.recyclerItemView as MenuDetailRecyclerItemView).apply {
                    // Set the title.
                    titleTextView.text = viewModel.title
                    // Show the supplementary content, if provided.
                    viewModel.content?.run {
                        supplementaryTextView.visibility = View.VISIBLE
                        supplementaryTextView.text = text
                        supplementaryTextView.setTextColor(color)
                    } ?: run {
                        supplementaryTextView.visibility = View.GONE
                    }
                    // Set the subtitle, if a subtitle is provided.
                    viewModel.subtitle?.run {
                        subtitleTextView.visibility = View.VISIBLE
                        subtitleTextView.text = this
                    } ?: run {
                        subtitleTextView.visibility = View.GONE
                    }
                    // Set the action title, if an action title is provided.
                    viewModel.actionLabel?.run {
                        actionButton.visibility = View.VISIBLE
                        actionButton.text = this
                    } ?: run {
                        actionButton.visibility = View.GONE
                    }
                    // The click handler is replaced on each bind and does nothing when the model
                    // has no action, even if the button is visible.
                    actionButton.setOnClickListener { viewModel.action?.invoke() }
                }
            }
            ITEMS -> {
                val itemHolder = viewHolder as MenuItemRecyclerItemView.ViewHolder
                val viewModel = itemViewModels[position]
                // Item rows are filled by their holder rather than here.
                itemHolder.bind(viewModel)
            }
            FOOTER -> {
                // The footer takes no model data; binding only routes its clicks through this
                // adapter.
                val footerHolder = viewHolder as MenuFooterRecyclerItemView.ViewHolder
                val footerView = footerHolder.recyclerItemView as MenuFooterRecyclerItemView
                footerView.listener = this
            }
        }
    }

    /**
     * Layout ids double as view types, so the four sections map to four distinct types.
     */
    override fun getSectionViewType(section: Section): Int = when (section) {
        PROFILE -> R.layout.recycler_item_view_menu_profile
        DETAILS -> R.layout.recycler_item_view_menu_detail
        ITEMS -> R.layout.recycler_item_view_menu_item
        FOOTER -> R.layout.recycler_item_view_menu_footer
    }

    /**
     * Runs the model's onClick for DETAILS and ITEMS rows at the given index within the section; a
     * detail model with no onClick does nothing, and profile and footer rows run nothing.
     */
    override fun onItemBound(itemView: RecyclerItemView, section: Section, index: Int) {
        when (section) {
            PROFILE -> {
                // no-op.
            }
            DETAILS -> {
                val viewModel = detailViewModels[index]
                viewModel.onClick?.invoke()
            }
            ITEMS -> {
                val viewModel = itemViewModels[index]
                viewModel.onClick.invoke()
            }
            FOOTER -> {
                // no-op.
            }
        }
    }

    /**
     * Clearing first keeps repeated rebuilds from adding sections twice; super.rebuildItems runs
     * only after all four sections are in the list, in the order PROFILE, DETAILS, ITEMS, FOOTER.
     */
    override fun rebuildItems() {
        sections.clear()
        sections.add(PROFILE)
        sections.add(DETAILS)
        sections.add(ITEMS)
        sections.add(FOOTER)
        super.rebuildItems()
    }

    /**
     * Each of these callbacks forwards to listener and is dropped while listener is null.
     */
    override fun onEditAccountClick() {
        listener?.onEditAccountClick()
    }

    override fun onFacebookClick() {
        listener?.onFacebookClick()
    }

    override fun onInstagramClick() {
        listener?.onInstagramClick()
    }

    override fun onPrivacyPolicyClick() {
        listener?.onPrivacyPolicyClick()
    }

    override fun onSnapchatClick() {
        listener?.onSnapchatClick()
    }

    override fun onTermsOfServiceClick() {
        listener?.onTermsOfServiceClick()
    }

    override fun onTiktokClick() {
        listener?.onTiktokClick()
    }

    override fun onTwitterClick() {
        listener?.onTwitterClick()
    }

    /**
     * Every section returns no title, no action text and the ONE_EXACT span.
     */
    enum class Section : RecyclerViewSection {

        PROFILE {
            override fun getActionText(context: Context): String? = null
            override fun getTitle(context: Context): String? = null
            override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
        }, DETAILS {
            override fun getActionText(context: Context): String? = null
            override fun getTitle(context: Context): String? = null
            override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
        }, ITEMS {
            override fun getActionText(context: Context): String? = null
            override fun getTitle(context: Context): String? = null
            override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
        }, FOOTER {
            override fun getActionText(context: Context): String? = null
            override fun getTitle(context: Context): String? = null
            override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
        }
    }

    /**
     * Combines both view listener types so that one object receives every profile and footer click
     * forwarded here.
     */
    interface Listener : MenuProfileRecyclerItemView.Listener, MenuFooterRecyclerItemView.Listener
}
