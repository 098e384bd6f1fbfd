/*
 * Extends IllustrationView to show an empty-list message whose action appears either as a
 * link-styled text line or as the inherited action button. The style travels with the EmptyState,
 * and assigning emptyState records that style before passing the state on to setIllustrationState.
 * setActionText picks which of the two action views to show.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.telviren.mobile.android.telviren.R

class EmptyStateView : IllustrationView {

  private val messageView = TextView(context)
  var emptyState: EmptyState? = null
    set(value) {
      field = value
      // A null state falls back to LINK. The style is stored before setIllustrationState so it is
      // already in place if that call routes the action text through setActionText.
      actionStyle = value?.actionStyle ?: ActionStyle.LINK
      setIllustrationState(value)
    }

  var actionStyle: ActionStyle = ActionStyle.LINK

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  /**
   * In LINK mode the button is hidden and the text goes to the link view; null text hides it.
   * BUTTON mode hides the link and uses the inherited button.
   */
  override fun setActionText(text: String?) {
    when (actionStyle) {
      ActionStyle.LINK -> {
        actionButton.visibility = GONE
        messageView.text = text
        messageView.visibility = if (text != null) VISIBLE else GONE
      }
      ActionStyle.BUTTON -> {
        messageView.visibility = GONE
        super.setActionText(text)
      }
    }
  }

  private fun setupViews() {
    // Tapping the link forwards to the hidden button, so both styles fire the same action handler.
    messageView.setOnClickListener { actionButton.performClick() }
    TextViewCompat.setTextAppearance(messageView, R.style.AppTheme_TextAppearance_Link)
    customContentLayout.addView(messageView)
  }

  /**
   * This runs after messageView is created, because Kotlin runs property initializers and init
   * blocks in declaration order.
   */
  init {
    setupViews()
  }

  enum class ActionStyle {
    LINK,
    BUTTON
  }

  /**
   * title and description are aliases that read and write the base State's titleText and
   * subtitleText.
   */
  open class EmptyState : IllustrationView.State() {
    var title: String? get() = titleText; set(value) { titleText = value }
    var description: String? get() = subtitleText; set(value) { subtitleText = value }
    var actionStyle: ActionStyle = ActionStyle.LINK
  }
}
