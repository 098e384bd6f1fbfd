/*
 * Renders an action-bar title area in one of two modes, a title with a tappable drop-down label or
 * a title with a subtitle, or hides it entirely. The layout is inflated and bound during
 * construction, so the bound views exist before any call to setContentType. Callers pick the mode
 * with a ContentType value, and setContentType then sets the visibility of each section and routes
 * the strings and click listener to the matching views.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.shop.profile.SwitchShopClickListener

class ActionBarTitleView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs), XMLView {

  /**
   * update() must run here, before anything touches the lateinit views, because it inflates the
   * layout and binds them.
   */
  init {
    update()
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  @BindView(R.id.view_menu_item_dropdown_actionbar_drop_down_parent_layout)
  protected lateinit var actionbarDropDownParentLayout: LinearLayout

  @BindView(R.id.view_menu_item_dropdown_action_bar_title)
  protected lateinit var actionBarTitle: TextView

  @BindView(R.id.view_menu_item_dropdown_subtitle)
  protected lateinit var subtitle: TextView

  @BindView(R.id.view_menu_item_dropdown_drop_down_title)
  protected lateinit var dropDownTitle: TextView

  /**
   * Each branch sets the visibility of the sections it owns, so switching modes hides the other
   * mode's views; a null type hides the title, subtitle and drop-down section.
   */
  fun setContentType(contentType: ContentType?) {
    when (contentType) {
      null -> {
        actionbarDropDownParentLayout.visibility = GONE
        actionBarTitle.visibility = GONE
        subtitle.visibility = GONE
      }
      is ContentType.DropDown -> {
        subtitle.visibility = GONE
        actionbarDropDownParentLayout.visibility = VISIBLE
        setTitle(contentType.title)
        setDropDownTitle(contentType.dropDownTitle)
        // The SwitchShopClickListener is accepted as a View.OnClickListener here, so it must be
        // one.
        setDropDownClickListener(contentType.listener)
      }
      is ContentType.Subtitle -> {
        actionbarDropDownParentLayout.visibility = GONE
        subtitle.visibility = VISIBLE
        setTitle(contentType.title)
        setSubtitle(contentType.subtitle)
      }
    }
  }

  override fun update() {
    inflate(context, R.layout.view_menu_item_dropdown, this)
    ButterKnife.bind(this)
  }

  private fun setTitle(title: String?) {
    actionBarTitle.visibility = VISIBLE
    actionBarTitle.text = title
  }

  private fun setSubtitle(subtitle: String?) {
    this.subtitle.text = subtitle
  }

  private fun setDropDownTitle(dropdownTitle: String?) {
    dropDownTitle.text = dropdownTitle
  }

  /**
   * A null listener leaves any listener set by an earlier call in place rather than clearing it.
   */
  private fun setDropDownClickListener(listener: View.OnClickListener?) {
    if (listener != null) {
      dropDownTitle.setOnClickListener(listener)
    }
  }

  /*
   * setTitle flavors
   */

  sealed class ContentType {
    data class DropDown(
      val title: String,
      val dropDownTitle: String,
      val listener: SwitchShopClickListener?
    ) : ContentType()

    data class Subtitle(val title: String, val subtitle: String) : ContentType()
  }
}
