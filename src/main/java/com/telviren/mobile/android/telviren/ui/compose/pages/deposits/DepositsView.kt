/*
 * Renders the deposits page as a navigation page whose content follows the loading state held in
 * DepositsViewState. For the empty case it shows a centred no-deposits title; otherwise it shows a
 * single-section list with one depositListItem per deposit entity. Both state values are Compose
 * mutable state, so the body recomposes when DepositsViewModel writes them after its fetch.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView

@Suppress("unused")
class DepositsView(
    viewState: DepositsViewState,
    listener: DepositsViewModel
) : PageView<DepositsViewState, Unit>(viewState, listener) {

    @Composable
    override fun Body() {
        NavigationPage(
            title = stringResource(R.string.page_deposits_navigation_title)
        ) {

            // Reading loadableState.value here ties this composition to it. The view model sets it
            // to Loaded, carrying whether the fetched list was empty, or to Error with the API
            // message.
            LoadableContent(
                state = viewState.loadableState.value,
                emptyState = {
                    Scaffold { innerPadding ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding),
                            contentAlignment = Alignment.Center
                        ) {
                            // The Scaffold's inner padding is applied to the box before centring,
                            // so the title is centred within the padded area rather than the whole
                            // page.
                            Text(
                                text = stringResource(R.string.page_deposits_no_deposits_title),
                                style = ThemeComposition.typography.textStyles.h2
                            )
                        }
                    }
                }
            ) {
                // Each deposit maps to a lambda that calls depositListItem, so the list receives
                // deferred content rather than drawn items. For example, three deposits give one
                // ListSection with three nodes.
                SectionedList(listOf(
                    ListSection(
                        nodes = viewState.deposits.value.map {
                            {
                                depositListItem(
                                    deposit = it
                                )
                            }
                        }
                    )
                ))
            }
        }
    }
}
