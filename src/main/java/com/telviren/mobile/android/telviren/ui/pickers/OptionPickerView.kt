/*
 * Wraps one Picker inflated from its layout. Init calls update() to inflate and bind it, after
 * which selectedOption reads the picker's current index.
 */
package com.telviren.mobile.android.telviren.ui.pickers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.Picker

class OptionPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs), XMLView {

    @BindView(R.id.picker_view_option_picker) lateinit var picker: Picker

    init {
        update()
    }

    override fun update() {
        inflate(context, R.layout.picker_view_option, this)
        ButterKnife.bind(this)
    }

    /**
     * Returns the picker's index as is, with no mapping to option text.
     */
    val selectedOption: Int
        get() = picker.selectedOption

}
