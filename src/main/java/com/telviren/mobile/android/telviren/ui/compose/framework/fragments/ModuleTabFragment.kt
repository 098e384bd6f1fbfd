/*
 * Hosts a module's Compose UI as one tab of a tab bar. onCreate keeps the module in a ViewModel
 * holder scoped to this fragment, so a recreated fragment can take it back. onCreateView then
 * draws the module's body and sheet inside the app theme and a tab-style navigation with no
 * rewind. Tab showing and tab removal are passed to the module's view model through onTabShown and
 * onStop.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetLayout
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposable
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationProvider
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeProvider
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment

class ModuleTabFragment<Mod>: TabBarFragment<ComposeView>() where Mod : Module<*, *, *, *, *, *> {

    /**
     * Navigation given to the module's content: rewind style NONE, tab navigation style, and a
     * rewind action that does nothing.
     */
    class TabNavigation: NavigationComposable {

        @Composable
        override fun getRewindStyle(): RewindStyle {
            return RewindStyle.NONE
        }

        @Composable
        override fun getNavigationStyle(): NavigationStyle {
            return NavigationStyle.Tab
        }

        @Composable
        override fun getNavigationRewind(): () -> Unit {
            return { }
        }

    }

    // Keeps the module across configuration changes
    class Holder<Mod> : ViewModel() where Mod : Module<*, *, *, *, *, *> {

        /**
         * Stays null until onCreate stores a module in it.
         */
        var module: Module<*, *, *, *, *, *>? = null

    }

    override val shouldHideToolbar: Boolean
        get() = false

    lateinit var module: Module<*, *, *, *, *, *>

    /**
     * Obtained through viewModels, which scopes it to this fragment, so a recreated instance of
     * the fragment gets the same Holder back.
     */
    private val holder: Holder<Mod> by viewModels<Holder<Mod>>()

    /**
     * Cleared by the first onTabShown call, so onStart is called only on the first showing.
     */
    private var firstVisit: Boolean = true

    override fun onCreate(
            savedInstanceState: Bundle?,
    ) {
        // Injection runs before the check below, so the check sees any module it assigned.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // A module present after injection replaces the held one. Otherwise the held one is
        // restored. If neither exists, module stays uninitialized and reading it throws.
        if (::module.isInitialized) {
            this.holder.module = this.module
        } else {
            this.holder.module?.let {
                module = it
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeProvider(theme = AppTheme) {
                    NavigationProvider(navigation = TabNavigation()) {
                        // Both calls read module, so it must have been set in onCreate.
                        module.view.Body()
                        SheetLayout(sheet = module.viewState.initialSheet)
                    }
                }
            }
        }.also {
            contentView = it
        }
    }

    override fun onTabShown() {
        if (firstVisit) {
            module.viewModel.onStart()
            firstVisit = false
        } else {
            module.viewModel.onStop()
        }
    }

    override fun onStop() {
        super.onStop()
        // A removed tab is gone for good; showing the tab again, also on coming back from the
        // background, is reported by onTabShown.
        if (isRemoving) module.viewModel.onDestroy()
    }

}
