/*
 * Binds the composeView field of a ComposeRowView to the ComposeView with id
 * row_view_compose_compose_view inside the source view, as soon as the binding object is
 * constructed.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows

import android.view.View
import androidx.compose.ui.platform.ComposeView
import butterknife.Unbinder
import com.telviren.mobile.android.telviren.R

class `ComposeRow$ComposeRowView_ViewBinding`(
    target: ComposeRow.ComposeRowView,
    source: View
) : Unbinder {

    init {
        target.composeView = butterknife.internal.Utils.b(
            /* view = */
            source,
            /* id = */
            R.id.row_view_compose_compose_view,
            /* name = */
            "field 'composeView'",
            /* cls = */
            ComposeView::class.java
        )
    }

    override fun unbind() {
    }
}
