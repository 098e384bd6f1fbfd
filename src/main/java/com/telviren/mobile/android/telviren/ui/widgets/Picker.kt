/*
 * A NumberPicker set up as a scrolling list of strings: options supplies the labels, and
 * selectedOption reads or sets the selected index into that list. The init block applies the app's
 * fonts, colours, text sizes, divider styling and visible wheel item count from resources.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.shawnlin.numberpicker.NumberPicker
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.utils.Font

class Picker @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

  /**
   * The range shrinks to a single value before the label array changes, so the old range never
   * runs past a shorter new list. Example: three options give a range of 0 to 2.
   */
  var options: List<String>
    get() = displayedValues.asList()
    set(value) {
      minValue = 0
      maxValue = 0
      wrapSelectorWheel = false
      displayedValues = value.toTypedArray()
      maxValue = value.size - 1
      wrapSelectorWheel = false
    }

  /**
   * The value is an index into options, since the range always starts at 0.
   */
  var selectedOption: Int
    get() {
      return value
    }
    set(value) {
      this.value = value
    }

  init {
    // Blocks focus on the picker's child views, such as its input field.
    descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    val font = Font.SEMIBOLD
    typeface = font.getTypeface(context)
    setSelectedTypeface(font.getTypeface(context))
    setTextSize(R.dimen.text_size_small)
    setSelectedTextSize(R.dimen.text_size_small)
    textColor = ContextCompat.getColor(context, R.color.text_tertiary)
    selectedTextColor = ContextCompat.getColor(context, R.color.text_primary)
    dividerColor = ContextCompat.getColor(context, R.color.primary)
    setDividerThickness(resources.getDimensionPixelSize(R.dimen.stroke_width_thin))
    setDividerDistance(resources.getDimensionPixelSize(R.dimen.picker_divider_distance))
    wheelItemCount = resources.getInteger(R.integer.picker_wheel_item_count)
  }
}
