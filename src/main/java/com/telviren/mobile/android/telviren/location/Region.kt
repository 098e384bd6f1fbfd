package com.telviren.mobile.android.telviren.location

import android.content.Context
import androidx.annotation.StringRes

/**
 * A state, province or territory of a Country: its code as stored on an Address, and its full
 * name and abbreviation as string resources.
 */
class Region(
    val code: String,
    @StringRes val title: Int,
    @StringRes val abbreviation: Int
) {
    fun getTitle(context: Context): String = context.getString(title)
}
