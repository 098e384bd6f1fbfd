/*
 * Shows a rounded pill holding a star icon, a one-decimal star rating and an optional review
 * count. The layout is inflated lazily on first use of binding, which the init block forces while
 * it tints the background and sets the star icon. Setting reviewCount or starRating writes
 * straight into the bound text views, and onSizeChanged keeps the corners at half the height so
 * the ends stay round.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.databinding.WidgetRatingPillViewBinding
import com.telviren.mobile.android.telviren.ui.common.InflatableView
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.utils.Icon

class RatingPillView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : InflatableView<WidgetRatingPillViewBinding>(
        context, attrs) {

    // Inflates the layout into this view and binds its required children
    private val binding: WidgetRatingPillViewBinding by lazy {
        // Inflated without attaching and then added by hand, so the layout root becomes a child of
        // this view and can be cast to LinearLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_rating_pill_view, this, false)
        addView(view)
        // id tracks the lookup in progress, so when a child is absent the exception below names
        // the first one that could not be found.
        var id = R.id.review_count_text_view
        val reviewCountTextView = ViewBindings.findChildViewById<TextView>(view, R.id.review_count_text_view)
        if (reviewCountTextView != null) {
            id = R.id.star_icon_image_view
            val starIconImageView = ViewBindings.findChildViewById<IconImageView>(view,
                    R.id.star_icon_image_view)
            if (starIconImageView != null) {
                id = R.id.star_rating_text_view
                val starRatingTextView = ViewBindings.findChildViewById<TextView>(view,
                        R.id.star_rating_text_view)
                if (starRatingTextView != null) {
                    return@lazy WidgetRatingPillViewBinding(view as LinearLayout, reviewCountTextView,
                            starIconImageView, starRatingTextView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts with zero radius; onSizeChanged sets the real radius once the height is known.
     */
    private val backgroundDrawable = RoundedDrawable(0f)

    var reviewCount: Int = 0
        set(value) {
            field = value
            // Any count of zero or below hides the text with GONE so it takes no space, and clears
            // the old text.
            if (value > 0) {
                binding.reviewCountTextView.visibility = View.VISIBLE
                binding.reviewCountTextView.text = context.getString(R.string.view_rating_pill_review_count,
                        value)
            } else {
                binding.reviewCountTextView.visibility = View.GONE
                binding.reviewCountTextView.text = null
            }
        }

    var starRating: Float = 0f
        set(value) {
            field = value
            // Formatted with the default locale, e.g. 3.75 gives 3.8 and 4f gives 4.0.
            binding.starRatingTextView.text = "%.1f".format(value)
        }

    init {
        backgroundDrawable.setTint(ContextCompat.getColor(context,
                R.color.background_tertiary))
        background = backgroundDrawable
        binding.starIconImageView.applyIcon(Icon.of(R.drawable.icon_bold_star),
                R.color.primary)
    }

    override fun onSizeChanged(w: Int,
                               h: Int,
                               oldw: Int,
                               oldh: Int) {
        super.onSizeChanged(w,
                h,
                oldw,
                oldh)
        // Integer half of the height, e.g. h = 33 gives a radius of 16, which makes both ends
        // semicircular.
        backgroundDrawable.setCornerRadius((h / 2).toFloat())
    }
}
