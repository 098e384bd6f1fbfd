/*
 * Defines a recycler row with a phone icon, a phone number, call and message buttons, and a bio,
 * all bound through ButterKnife. It sets its background to transparent and gives each button a
 * ShopInfoClickListener that holds this view and an index: 0 for call and 1 for message.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.IconButton
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import shopprofile.ShopInfoClickListener

open class ShopInfoRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_shop_profile_shop_info) {

    companion object {
        const val viewType = 0
    }

    @BindView(R.id.recycler_item_view_shop_info_icon_image_view)
    lateinit var phoneIconImageView: IconImageView

    @BindView(R.id.recycler_item_view_shop_info_phone_number_text_view)
    lateinit var phoneNumberTextView: TextView

    @BindView(R.id.recycler_item_view_shop_info_call_button)
    lateinit var callButton: IconButton

    @BindView(R.id.recycler_item_view_shop_info_message_button)
    lateinit var messageButton: IconButton

    @BindView(R.id.recycler_item_view_shop_info_bio_text_view)
    lateinit var bioTextView: TextView

    /**
     * Null until set. The buttons carry this view rather than the listener, so the listener can be
     * set after construction.
     */
    var listener: Listener? = null
        set(value) {
            field = value
        }

    /**
     * Runs after the superclass constructor, which must already have bound callButton and
     * messageButton, since reading an unset lateinit field throws.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        callButton.setOnClickListener(ShopInfoClickListener(this, 0))
        messageButton.setOnClickListener(ShopInfoClickListener(this, 1))
    }

    interface Listener {

        fun onCallClicked()

        fun onMessageClicked()

    }

    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ShopInfoRecyclerItemView>(view)

}
