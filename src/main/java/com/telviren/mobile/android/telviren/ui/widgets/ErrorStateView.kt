/*
 * Shows an error as an IllustrationView, with a tertiary-coloured subtitle and the action always
 * drawn as a link-styled text line instead of a button. Tapping the link forwards to the inherited
 * action button, so the listener in the state still handles it. Callers pass the title, subtitle,
 * action text and listener to setErrorState, or pass only a message to one of the setError
 * overloads.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.AppError

class ErrorStateView : IllustrationView {

  private val messageView = TextView(context)

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  /**
   * The action is always shown in link style here; null text hides the link line.
   */
  override fun setActionText(text: String?) {
    actionButton.visibility = GONE
    messageView.visibility = if (text != null) VISIBLE else GONE
    messageView.text = text
  }

  private fun setupViews() {
    subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
    messageView.setOnClickListener { actionButton.performClick() }
    TextViewCompat.setTextAppearance(messageView, R.style.AppTheme_TextAppearance_Link)
    customContentLayout.addView(messageView)
  }

  init {
    setupViews()
  }

  interface Listener : IllustrationView.Listener

  /**
   * Builds a new State on every call, so any field passed as null clears the action or listener
   * from a previous error.
   */
  fun setErrorState(
    titleText: String?,
    subtitleText: String?,
    actionText: String?,
    listener: Listener?
  ) = super.setIllustrationState(
    IllustrationView.State().apply {
      this.titleText = titleText
      this.subtitleText = subtitleText
      this.actionText = actionText
      this.listener = listener
    }
  )

  /**
   * Only the error's message is shown; the subtitle, action and listener are cleared.
   */
  fun setError(error: AppError) {
    setErrorState(titleText = error.message, subtitleText = null, actionText = null, listener = null)
  }

  fun setError(error: String?) {
    setErrorState(titleText = error, subtitleText = null, actionText = null, listener = null)
  }
}
