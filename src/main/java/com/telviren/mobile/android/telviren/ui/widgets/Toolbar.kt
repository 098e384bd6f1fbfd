/*
 * Uses the app's chevron as the navigation icon, drawn into a square bitmap of icon_size_medium
 * and tinted primary, and removes the extra title inset beside it.
 */
package com.telviren.mobile.android.telviren.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R

class Toolbar @JvmOverloads constructor(
        context: Context, val attrs: AttributeSet? = null) : androidx.appcompat.widget.Toolbar(
        context,
        attrs) {

    init {
        ContextCompat.getDrawable(context,
                R.drawable.icon_line_chevron_left).also { drawable ->
            navigationIcon = drawable?.let {
                // Rasterizing fixes the icon at icon_size_medium pixels whatever size the drawable
                // declares; if the drawable is null the navigation icon is set to null.
                Bitmap.createBitmap(resources.getDimensionPixelSize(R.dimen.icon_size_medium),
                        resources.getDimensionPixelSize(R.dimen.icon_size_medium),
                        Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        it.setBounds(0, 0, width, height)
                        it.draw(this)
                    }
                }.let { bitmap ->
                    BitmapDrawable(resources, bitmap).apply {
                        setTint(ContextCompat.getColor(context,
                                R.color.primary))
                    }
                }
            }
        }
        // Zero keeps the title from being pushed further from the start once a navigation icon is
        // shown.
        contentInsetStartWithNavigation = 0
    }
}
