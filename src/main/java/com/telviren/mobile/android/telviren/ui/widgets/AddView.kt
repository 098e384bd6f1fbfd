/*
 * Shows a single line of text inside a horizontal, centred LinearLayout, inflated from
 * widget_add_view. The text can be set in XML through the AddView styleable, or later through
 * title. Every constructor routes through init, which inflates and binds the layout before the
 * title is applied.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView

class AddView : LinearLayout, XMLView {

  /**
   * The setter writes straight to the bound text view, so it only works once update() has bound
   * textView.
   */
  var title: String? = null
    set(value) {
      field = value
      textView.text = value
    }

  @BindView(R.id.widget_add_view_text_view)
  protected lateinit var textView: TextView

  override fun update() {
    inflate(context, R.layout.widget_add_view, this)
    ButterKnife.bind(this)
  }

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    init(context, attrs)
  }

  /**
   * update() comes first so textView is bound before title is assigned below.
   */
  private fun init(context: Context, attrs: AttributeSet?) {
    update()
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AddView, 0, 0)
    orientation = LinearLayout.HORIZONTAL
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    gravity = Gravity.CENTER
    // Index 0 is the first attribute in R.styleable.AddView; it yields null when the attribute is
    // absent or attrs is null.
    title = typedArray.getString(0)
    typedArray.recycle()
  }
}
