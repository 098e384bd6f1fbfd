/*
 * Shows a barber's profile picture and name in a centered, padded vertical header. The constructor
 * inflates the layout and binds the child views before it styles this view. The barber setter can
 * only run after that, since it writes to those bound views. It sends the email as the picture
 * source and the name to both the picture and the text.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

class ScheduleRowHeaderView(context: Context,
                            attrs: AttributeSet?) : LinearLayout(context,
    attrs), XMLView {

    var barber: ShopBarberRelationViewEntity? = null
        set(value) {
            field = value
            // A null barber passes null to all three calls.
            profilePictureView.setProfilePictureUrl(value?.getUserEmail())
            profilePictureView.setName(value?.getUserName())
            nameTextView.text = value?.getUserName()
        }

    @BindView(R.id.view_schedule_row_header_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.view_schedule_row_header_profile_picture_view)
    lateinit var profilePictureView: ProfilePictureView

    init {
        // Must come first, since the bind inside fills the lateinit views.
        update()
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary))
        orientation = LinearLayout.VERTICAL
        val linearLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val spacing4 = resources.getDimensionPixelSize(R.dimen.spacing_4dp)
        val spacing8 = resources.getDimensionPixelSize(R.dimen.spacing_8dp)
        setPadding(
            spacing4,
            spacing4,
            spacing4,
            spacing4
        )
        // Only a bottom margin of 8dp is set, spacing this header from views below it in the
        // parent.
        linearLayoutParams.setMargins(0, 0, 0, spacing8)
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = linearLayoutParams
    }

    override fun update() {
        inflate(context, R.layout.view_schedule_row_header, this)
        ButterKnife.bind(this)
    }

}
