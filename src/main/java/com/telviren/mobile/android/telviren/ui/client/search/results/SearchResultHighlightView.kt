/*
 * Shows one search-result highlight as an icon beside a label in a horizontal row. Setting type
 * picks the icon and string for that highlight, which needs the child views bound. For that reason
 * init inflates and binds before any caller can assign it. The view sizes itself to its content
 * and sets its own top margin, so several highlights stacked in a parent LinearLayout are spaced
 * apart.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.Icon

class SearchResultHighlightView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), XMLView {

    /**
     * Each entry maps to one icon and one localized title in the type setter.
     */
    enum class Type {
        ACCEPTS_CARD,
        AVAILABLE_TODAY,
        OFFERS_PROMOTIONS
    }
    var type: Type? = null
        set(value) {
            // Assigning null stores null but leaves the previously shown icon and text in place.
            value?.let{
                when(it){
                    SearchResultHighlightView.Type.AVAILABLE_TODAY -> {
                        setIcon(Icon.of(R.drawable.icon_line_calendar))
                        setText(context.getString(R.string.view_search_result_highlight_title_available_today))
                    }
                    SearchResultHighlightView.Type.OFFERS_PROMOTIONS -> {
                        setIcon(Icon.of(R.drawable.icon_line_rewards))
                        setText(context.getString(R.string.view_search_result_highlight_title_offers_promotions))
                    }
                    SearchResultHighlightView.Type.ACCEPTS_CARD -> {
                        setIcon(Icon.of(R.drawable.icon_line_card))
                        setText(context.getString(R.string.view_search_result_highlight_title_accepts_cards))
                    }
                }
            }

            field = value
        }

    @BindView(R.id.view_search_result_highlight_icon_image_view)
    lateinit var iconImageView: IconImageView

    @BindView(R.id.view_search_result_highlight_text_view)
    lateinit var textView: TextView

    init {
        update()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // LinearLayout.LayoutParams carry the top margin. A parent LinearLayout, such as the
        // result row's highlights layout, keeps these params when the view is added without
        // explicit params.
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_8dp)
        setLayoutParams(layoutParams)
    }

    private fun setIcon(icon: Icon) {
        iconImageView?.setIcon(icon)
    }

    private fun setText(text: String) {
        textView?.text = text
    }

    /**
     * Inflates view_search_result_highlight into this view and binds iconImageView and textView.
     * init calls it before setting orientation and layout params.
     */
    override fun update() {
        View.inflate(context, R.layout.view_search_result_highlight, this)
        ButterKnife.bind(this)

    }
}
