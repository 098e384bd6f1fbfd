/*
 * Builds a tappable card from a layout that shows an icon on a circular background, a title and a
 * subtitle, all filled from XML attributes. The init block must call update first, because that
 * inflates the layout and binds the child fields every later step reads. Setting optionSelected
 * recolors the border, the title and the icon between the primary and inactive colors, while
 * onLayout keeps the icon background round once the icon has a size.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable
import com.telviren.mobile.android.telviren.ui.images.IconImageView

class SelectableOptionView @JvmOverloads constructor(
        context: Context, val attrs: AttributeSet? = null) : LinearLayout(context,
        attrs),
        XMLView {

    interface Listener


    var listener: Listener?
        get() = null
        set(value) {}

    @BindView(R.id.view_selectable_option_icon_background_view)
    lateinit var iconBackgroundView: View
    @BindView(R.id.view_selectable_option_icon_image_view)
    lateinit var iconImageView: IconImageView

    @BindView(R.id.view_selectable_option_title_text_vew)
    lateinit var titleTextVew: TextView

    @BindView(R.id.view_selectable_option_subtitle_text_view)
    lateinit var subtitleTextView: TextView

    private val strokeWidth = context.resources.getDimensionPixelSize(
            R.dimen.selectable_option_view_stroke_width)
    private val selectedColor: Int
    private val inactiveColor: Int
    private val selectedTextColor: Int
    private val strokeDrawable: RoundedDrawable
    private val iconBackgroundDrawable: RoundedDrawable

    /**
     * Only the border, the title color and the icon tint change; the subtitle keeps its color in
     * both states.
     */
    var optionSelected = false
        set(value) {
            field = value
            val borderColor = if (field) selectedColor else inactiveColor
            strokeDrawable.setStroke(strokeWidth, borderColor)
            titleTextVew.setTextColor(if (field) selectedTextColor else inactiveColor)
            iconImageView.setColorFilter(if (field) selectedColor else inactiveColor)
        }

    init {
        val cornerRadius = context.resources.getDimension(
                R.dimen.selectable_option_view_corner_radius)
        selectedColor = ContextCompat.getColor(context,R.color.primary)
        inactiveColor = ContextCompat.getColor(context,R.color.inactive)
        selectedTextColor = ContextCompat.getColor(context,R.color.text_primary)

        // Must run before any binding field is read below, since the lateinit fields stay unset
        // until ButterKnife binds them.
        update()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL

        isClickable = true

        // Matches the unselected state by hand, since the optionSelected setter does not run
        // during construction.
        titleTextVew.setTextColor(inactiveColor)
        iconImageView.setColorFilter(inactiveColor)

        strokeDrawable = RoundedDrawable(cornerRadius)
        strokeDrawable.setStroke(strokeWidth, inactiveColor)
        background = strokeDrawable
        // The icon is not laid out yet, so both sides are usually zero here and the radius starts
        // at 0 until onLayout replaces it.
        iconBackgroundDrawable = RoundedDrawable(
                minOf(iconImageView.height, iconImageView.width) / 2f)
        iconBackgroundDrawable.setColor(ContextCompat.getColor(context,
                R.color.background_primary))
        iconBackgroundView.background = iconBackgroundDrawable
    }

    override fun update() {
        View.inflate(context, R.layout.view_selectable_option, this)
        ButterKnife.bind(this)
        gravity = Gravity.CENTER_HORIZONTAL
        // Index 0 holds the icon resource, index 2 the title and index 1 the subtitle; recycle
        // sits in finally so the array is released even if a setter throws.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.threeAttrsB, 0, 0)) {
            try {
                iconImageView.setImageResource(getResourceId(0, 0))
                titleTextVew.text = getString(2)
                subtitleTextView.text = getString(1)
            } finally {
                recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Half the smaller icon side, e.g. 48 by 40 pixels gives 20f, so the background forms a
        // circle or pill around the icon.
        iconBackgroundDrawable.setCornerRadius(
                minOf(iconImageView.height, iconImageView.width) / 2f)
    }
}
