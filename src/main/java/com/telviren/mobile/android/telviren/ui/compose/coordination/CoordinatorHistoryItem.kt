/*
 * One shown step: the style it was opened with, its fragment, and its module, which may be null.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

import androidx.fragment.app.Fragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module

data class CoordinatorHistoryItem(
    val navigationStyle: NavigationStyle,
    val fragment: Fragment,
    val module: Module<*, *, *, *, *, *>?,
)
