/*
 * Shows the menu's profile header, with a name, a profile picture and an edit-account button. Taps
 * on the button go to an optional Listener. Only the background and the button click are set up
 * here; the name and picture are filled in by whoever holds the ViewHolder.
 */
package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * A [RecyclerItemView] that shows a name, a profile picture and a button
 * to edit the account
 */
class MenuProfileRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_menu_profile) {

    @BindView(R.id.recycler_item_view_menu_profile_edit_account_button) lateinit var editAccountButton: Button

    @BindView(R.id.recycler_item_view_menu_profile_name_text_view) lateinit var nameTextView: TextView

    @BindView(R.id.recycler_item_view_menu_profile_profile_picture_view) lateinit var profilePictureView: ProfilePictureView

    var listener: Listener? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))

        // The lambda reads listener when tapped, so a listener set after construction still
        // applies. With none set, the tap is ignored.
        editAccountButton.setOnClickListener { listener?.onEditAccountClick() }
    }

    interface Listener {

        fun onEditAccountClick()
    }

    class ViewHolder(view: RecyclerItemView) :
        RecyclerItemView.ViewHolder<MenuProfileRecyclerItemView>(view)
}
