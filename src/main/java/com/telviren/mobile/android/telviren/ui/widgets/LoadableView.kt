/*
 * Switches a frame between four stacked children (an error view, an empty-state view, a progress
 * bar and a subclass-supplied content view) according to a Loadable.State. applyState shows the
 * child that matches the state and hides the rest, either at once or with 150 ms alpha fades.
 * Subclasses set contentView, which re-applies the current state, and decide through
 * shouldShowEmptyState whether a LOADED state shows the empty view or the content.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.utils.Loadable

abstract class LoadableView<V : View> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

  /**
   * Records the last state applied, so the contentView setter can re-apply it to a newly added
   * view.
   */
  var loadableState: Loadable.State = Loadable.State.LOADING

  protected abstract fun shouldShowEmptyState(): Boolean

  /**
   * The non-animated path cancels any running fade, so a pending fade-out cannot later hide the
   * view again; the animated path does nothing if the view is already visible.
   */
  private fun show(view: View, animated: Boolean) {
    if (!animated) {
      view.animation = null
      view.clearAnimation()
      view.animate().cancel()
      view.alpha = 1f
      view.visibility = View.VISIBLE
      return
    }
    if (view.visibility == View.VISIBLE) {
      return
    }
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(150).setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (view.animation != null) {
          view.alpha = 1f
          view.visibility = View.VISIBLE
        }
      }
    })
  }

  /**
   * Example: an animated hide is running when show(view, false) cancels it. The cancel callback
   * sets cancelled, so onAnimationEnd does not set GONE and override the VISIBLE set by show.
   */
  private fun hide(view: View, animated: Boolean) {
    if (!animated) {
      view.animation = null
      view.clearAnimation()
      view.visibility = View.GONE
      return
    }
    if (view.visibility == View.GONE) {
      return
    }
    view.animate().alpha(0f).setDuration(150).setListener(object : AnimatorListenerAdapter() {
      private var cancelled = false

      override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        cancelled = true
      }

      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!cancelled) {
          view.visibility = View.GONE
        }
      }
    })
  }

  /**
   * The host's attrs are passed on to the child views as well.
   */
  private val errorStateView = ErrorStateView(context, attrs).apply {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
  }

  private val emptyStateView = EmptyStateView(context, attrs).apply {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
  }

  private val progressBar = ProgressBar(context, attrs).apply {
    layoutParams = LayoutParams(
        resources.getDimensionPixelSize(R.dimen.progress_bar_large),
        resources.getDimensionPixelSize(R.dimen.progress_bar_large)
    ).also { params ->
      params.gravity = Gravity.CENTER
    }
  }

  /**
   * Later children draw on top, so the progress bar sits above the state views, and a content view
   * added later sits above all three.
   */
  init {
    addView(errorStateView)
    addView(emptyStateView)
    addView(progressBar)
  }

  fun setError(errorText: String?) {
    showError(errorText)
  }

  open fun setEmptyState(emptyState: EmptyStateView.EmptyState?) {
    emptyStateView.emptyState = emptyState
  }

  /**
   * The public path never animates; subclasses can call applyState with animated = true.
   */
  open fun setState(state: Loadable.State) {
    applyState(state, false)
  }

  fun showError(
    titleText: String?,
    subtitleText: String? = null,
    actionText: String? = null,
    listener: ErrorStateView.Listener? = null
  ) {
    errorStateView.setErrorState(titleText, subtitleText, actionText, listener)
    // Goes through the open setState, so subclass overrides also see error transitions.
    setState(Loadable.State.ERROR)
  }

  /**
   * When contentView is null, only the three built-in views change.
   */
  protected fun applyState(state: Loadable.State, animated: Boolean) {
    loadableState = state
    when (state) {
      Loadable.State.LOADING -> {
        hide(errorStateView, animated)
        hide(emptyStateView, animated)
        show(progressBar, animated)
        contentView?.let { hide(it, animated) }
      }
      Loadable.State.LOADED -> {
        if (shouldShowEmptyState()) {
          hide(errorStateView, animated)
          show(emptyStateView, animated)
          hide(progressBar, animated)
          contentView?.let { hide(it, animated) }
        } else {
          hide(errorStateView, animated)
          hide(emptyStateView, animated)
          hide(progressBar, animated)
          contentView?.let { show(it, animated) }
        }
      }
      Loadable.State.ERROR -> {
        show(errorStateView, animated)
        hide(emptyStateView, animated)
        hide(progressBar, animated)
        contentView?.let { hide(it, animated) }
      }
    }
  }

  /**
   * Removes the previous view, adds the new one filling the frame, then re-applies the stored
   * state. Example: a view set while LOADING is hidden at once behind the progress bar.
   */
  protected var contentView: V? = null
    set(value) {
      field?.let { removeView(it) }
      value?.let {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(it)
      }
      field = value
      applyState(loadableState, false)
    }
}
