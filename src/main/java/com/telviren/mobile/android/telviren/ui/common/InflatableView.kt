/*
 * Abstract FrameLayout typed by a view binding class, inflated with an optional attribute set.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class InflatableView<Binding : ViewBinding>(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet)
