/*
 * Displays a payment method's icon beside a title. Every constructor calls initView, which
 * inflates the layout into this view, binds both children and then sets a horizontal, vertically
 * centered layout. The icon and title setters store the value and push it straight into the bound
 * child view. Both setters therefore depend on initView having run first.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.Icon

class PaymentMethodDetailView : LinearLayout, XMLView {

    var icon: Icon? = null
        set(value) {
            field = value
            // The transparent color resource is passed along with the icon on every assignment,
            // including null.
            iconImageView.applyIcon(field, R.color.transparent)
        }

    @BindView(R.id.view_payment_method_detail_icon_image_view)
    lateinit var iconImageView: IconImageView

    var title: String? = null
        set(value) {
            field = value
            // A null title clears the text.
            textView.text = field
        }

    @BindView(R.id.view_payment_method_detail_text_view)
    lateinit var textView: TextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context,
                attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context,
                attrs: AttributeSet,
                defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    fun initView() {

        /*
         * Initialize the view.
         */
        update()

        /*
         * Update layout parameters.
         */
        orientation = LinearLayout.HORIZONTAL
        // When this view is inflated from XML, the inflater replaces these params afterwards, so
        // they only apply when the view is built in code.
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun update() {
        // Because this view is the root, the layout's children are attached here. Calling update
        // again would add a second copy and rebind the fields to it.
        inflate(context, R.layout.view_payment_method_detail, this)
        ButterKnife.bind(this)
    }
}
