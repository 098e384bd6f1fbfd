/*
 * Defines a recycler row for a shop–barber relation, inflated from its layout, with its views
 * bound through ButterKnife annotations. The book and create buttons each get a
 * ShopBarberRelationClickListener that holds this view and a fixed index, 0 and 1. The row also
 * exposes an optional Listener.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.ImageView
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import shopprofile.ShopBarberRelationClickListener

class ShopBarberRelationRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_shop_barber_relation) {

    companion object {
        /**
         * Holds 0, the same value that ShopInfoRecyclerItemView declares.
         */
        const val viewType = 0
    }

    @BindView(R.id.recycler_item_view_shop_barber_relation_background_image_view)
    lateinit var backgroundImageView: ImageView

    @BindView(R.id.recycler_item_view_shop_barber_relation_profile_picture_view)
    lateinit var profilePictureView: ProfilePictureView

    @BindView(R.id.recycler_item_view_shop_barber_relation_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.recycler_item_view_shop_barber_relation_subscription_pill_text_view)
    lateinit var subscriptionPillTextView: PillTextView

    @BindView(R.id.recycler_item_view_shop_barber_relation_book_appointment_button)
    lateinit var bookAppointmentButton: Button

    @BindView(R.id.recycler_item_view_shop_barber_relation_create_appointment_button)
    lateinit var createAppointmentButton: Button

    /**
     * Starts null. The buttons are handed this view rather than the listener, so setting or
     * replacing the listener needs no rewiring of the buttons.
     */
    var listener: Listener? = null
        set(value) {
            field = value
        }

    /**
     * Reads the lateinit button fields, so the RecyclerItemView constructor must already have
     * bound them. Reading an unset lateinit field throws.
     */
    init {
        bookAppointmentButton.setOnClickListener(ShopBarberRelationClickListener(this, 0))
        createAppointmentButton.setOnClickListener(ShopBarberRelationClickListener(this, 1))
    }

    /**
     * Told of clicks on the book (edit) and create (delete) buttons.
     */
    interface Listener {
        fun onEditClicked()

        fun onDeleteClicked()
    }

    /**
     * The type argument ties the holder to this row class, though the constructor accepts any
     * RecyclerItemView.
     */
    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ShopBarberRelationRecyclerItemView>(view)

}
