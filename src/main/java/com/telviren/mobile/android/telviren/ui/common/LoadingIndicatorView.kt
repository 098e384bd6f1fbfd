/*
 * Loading view with a plain View as its content, created without XML attributes and never showing
 * an empty state.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.content.Context
import android.view.View
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView

class LoadingIndicatorView(
    context: Context
) : LoadableView<View>(context, null) {
    override fun shouldShowEmptyState(): Boolean {
        return false
    }
}
