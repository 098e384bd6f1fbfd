/*
 * An AppCompat image button with a transparent background and no padding, so the image is scaled
 * with FIT_CENTER to fill the button's bounds.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R

class ImageButton(
  context: Context,
  attrs: AttributeSet?
) : AppCompatImageButton(context, attrs) {
  init {
    setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    setPadding(0, 0, 0, 0)
    scaleType = ImageView.ScaleType.FIT_CENTER
  }
}
