/*
 * A header bar inflated from view_modal_header with a title, a subtitle and cancel and action
 * buttons. Assigning header copies the values into the views. Each tap on the cancel or action
 * text goes to listener.
 */
package com.telviren.mobile.android.telviren.ui.modals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView

class ModalHeaderView : ConstraintLayout, XMLView {

    /* Binding */


    @BindView(R.id.title_text_view) lateinit var titleTextView: TextView
    @BindView(R.id.subtitle_text_view) lateinit var subtitleTextView: TextView

    @BindView(R.id.cancel_text_view) lateinit var cancelTextView: TextView
    @BindView(R.id.action_text_view) lateinit var actionTextView: TextView

    /* Properties */

    var header: ModalHeader? = null
        set(value) {
            // A null header clears every text, but the title view stays visible with no text.
            field = value

            titleTextView.text = value?.title
            subtitleTextView.text = value?.subtitle
            cancelTextView.text = value?.cancelTitle
            actionTextView.text = value?.actionTitle

            // The subtitle collapses when absent, but the buttons below become INVISIBLE instead.
            // They keep their space in the layout, so the layout is the same with or without them.
            subtitleTextView.visibility = if(value?.subtitle == null) View.GONE else View.VISIBLE

            cancelTextView.visibility = if(value?.cancelTitle == null) View.INVISIBLE else View.VISIBLE
            actionTextView.visibility = if(value?.actionTitle == null) View.INVISIBLE else View.VISIBLE
        }

    /**
     * Taps before a listener is set are ignored.
     */
    var listener: Listener? = null

    /* Constructors */

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        update()

        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)

        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary))

        // Click handlers are attached only after update() has bound the views.
        cancelTextView.setOnClickListener {

            listener?.onCancel()
        }

        actionTextView.setOnClickListener {

            listener?.onAction()
        }
    }

    /* UI */

    final override fun update() {

        View.inflate(context, R.layout.view_modal_header, this)

        ButterKnife.bind(this)
    }

    /* Listener */

    interface Listener {

        fun onCancel()
        fun onAction()
    }
}
