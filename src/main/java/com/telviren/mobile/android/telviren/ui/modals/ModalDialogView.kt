/*
 * A layout that inflates view_modal into itself and binds a header view and a frame container for
 * content. It fills the parent's width and wraps its content's height. Setting header hides the
 * header view when the value is null, and otherwise shows it and passes the value on.
 */
package com.telviren.mobile.android.telviren.ui.modals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView

class ModalDialogView : ConstraintLayout, XMLView {

    /* Binding */

    @BindView(R.id.container_view) lateinit var containerView: FrameLayout
    @BindView(R.id.modal_header_view) lateinit var modalHeaderView: ModalHeaderView

    /* Properties */

    var header: ModalHeader? = null
        set(value) {
            field = value

            // GONE, not INVISIBLE, so a modal with no header takes no space for one.
            modalHeaderView.visibility = if (value != null) View.VISIBLE else View.GONE

            modalHeaderView.header = value
        }

    /* Constructors */

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // This inflates and binds first, because the header setter and the modal fragment read the
        // bound views.
        update()

        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)

        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary))
    }

    /* UI */

    final override fun update() {

        View.inflate(context, R.layout.view_modal, this)

        ButterKnife.bind(this)
    }
}
