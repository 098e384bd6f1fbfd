/*
 * Turns a list of ActionSheet.Option into rows of one section and one view type. bindItem fills
 * each row's title, subtitle, check icon and left icon or profile picture. onItemBound runs the
 * option's own action and then tells listener. options must be assigned before the base adapter
 * counts or binds items. ActionSheetModalView does this when it sets up the adapter.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class ActionSheetModalAdapter : RecyclerViewAdapter<ActionSheetModalAdapter.Section> {

    /* Section */

    enum class Section : RecyclerViewSection {

        /**
         * There is only one section, so each row index maps straight onto options.
         */
        OPTION;

        override fun getTitle(context: Context): String? = null

        override fun getActionText(context: Context): String? = null

        /**
         * The exhaustive when means a new section must declare its span here.
         */
        override fun getSpan(): RecyclerViewSpan = when(this) {

                OPTION -> RecyclerViewSpan.ONE_EXACT
            }
    }

    /* Properties */

    lateinit var options: List<ActionSheet.Option>

    var listener: Listener? = null

    /* Constructors */

    constructor(context: Context) : super(context)

    /* UI */

    override fun countItems(section: Section): Int = when(section) {

        // This reads the lateinit options, so it throws if options was never assigned.
        Section.OPTION -> options.count()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*> {
        // viewType is ignored because every row uses the same item view.
        val recyclerItemView = ActionSheetOptionRecyclerItemView(context)

        return ActionSheetOptionRecyclerItemView.ViewHolder(recyclerItemView)
    }

    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>, section: Section, index: Int) {

        // These casts hold only because createItemViewHolder makes every holder.
        val viewHolder = holder as ActionSheetOptionRecyclerItemView.ViewHolder
        val itemView = viewHolder.recyclerItemView as ActionSheetOptionRecyclerItemView

        val option = options[index]

        itemView.titleTitleView.text = option.title

        itemView.subtitleTitleView.text = option.subtitle
        // A null subtitle removes the subtitle line; an empty string still shows it.
        itemView.subtitleTitleView.visibility = option.subtitle?.let { View.VISIBLE } ?: View.GONE

        // The right icon marks the option whose selected flag is true.
        itemView.rightIconImageView.visibility = if (option.selected) View.VISIBLE else View.GONE

        // Only a ProfilePicture type changes the icon views. For other types or null, the left
        // icon shows and the profile picture is hidden.
        itemView.leftIconImageView.visibility = View.VISIBLE
        itemView.profilePictureView.visibility = View.GONE

        option.type?.let {

            // Holders are reused between rows, so a row that once showed a profile picture needs
            // the reset above before it shows an ordinary option.
            if (it is ActionSheetOptionType.ProfilePicture) {

                itemView.leftIconImageView.visibility = View.GONE
                itemView.profilePictureView.visibility = View.VISIBLE

                itemView.profilePictureView.setProfilePictureUrl(it.url)
                itemView.profilePictureView.setName(option.title)
            }

        }
    }

    override fun onItemBound(view: RecyclerItemView, section: Section, index: Int) {

        val option = options[index]

        // The option's own action runs before the listener. In ActionSheetModalDialogFragment the
        // listener dismisses, so the action runs while the sheet is still open.
        option.action?.invoke()

        listener?.onOptionSelected(option, index)
    }

    /* Listener */

    interface Listener {

        fun onOptionSelected(option: ActionSheet.Option, index: Int)
    }
}
