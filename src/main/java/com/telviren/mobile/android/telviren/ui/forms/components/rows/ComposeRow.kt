/*
 * Form row that inflates row_view_compose and shows Compose content inside it. createView builds a
 * ComposeRowView tied to this row, whose composeView field is filled by id binding.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView

class ComposeRow :
    BaseRow() {

    class ComposeRowView(
        context: Context,
        row: ComposeRow,
    ) : BaseRowView<Nothing?, ComposeRow>(
        context, row, R.layout.row_view_compose
    ) {

        @BindView(R.id.row_view_compose_compose_view)
        lateinit var composeView: ComposeView

        /**
         * Every update calls setContent again, which replaces the previous composition with the
         * app theme provider.
         */
        override fun update() {
            super.update()
            composeView.setContent {
                com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeProvider(
                    theme = com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme
                ) {
                }
            }
        }
    }

    override fun createView(context: Context): RecyclerItemView {
        return ComposeRowView(context, this)
    }
}
