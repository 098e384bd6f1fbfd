/*
 * Header row for the shop profile list, inflated from the shop profile header layout. ButterKnife
 * fills the background image, name text and profile picture fields from that layout. The nested
 * ViewHolder wraps this view for the recycler adapter.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.ImageView
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

open class ShopProfileHeaderRecyclerItemView(context: Context) : RecyclerItemView(
    context,
    R.layout.recycler_item_view_shop_profile_header) {

    @BindView(R.id.view_shop_profile_background_image_view)
    lateinit var backgroundImageView: ImageView

    @BindView(R.id.view_shop_profile_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.view_shop_profile_profile_picture_view)
    lateinit var profilePictureView: ProfilePictureView

    /**
     * Binds the holder's type to this header view, so the adapter gets the header's bound fields
     * back without casting.
     */
    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ShopProfileHeaderRecyclerItemView>(view)
}
