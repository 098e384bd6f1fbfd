/*
 * Row view for one action-sheet option. It inflates the action-sheet option layout and exposes a
 * profile picture, a left icon, title and subtitle text, and a right icon as ButterKnife-bound
 * fields for an adapter to fill. The nested ViewHolder types a RecyclerItemView holder to this row
 * class.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

class ActionSheetOptionRecyclerItemView(context: Context) : RecyclerItemView(context,
    R.layout.recycler_item_view_action_sheet_option) {

    /**
     * Each lateinit field is set only by ButterKnife binding, and reading one before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.profile_picture_view)
    lateinit var profilePictureView: ProfilePictureView

    @BindView(R.id.left_icon_image_view)
    lateinit var leftIconImageView: IconImageView

    @BindView(R.id.title_text_view)
    lateinit var titleTitleView: TextView

    @BindView(R.id.subtitle_text_view)
    lateinit var subtitleTitleView: TextView

    @BindView(R.id.right_icon_image_view)
    lateinit var rightIconImageView: IconImageView

    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ActionSheetOptionRecyclerItemView>(view)

}
