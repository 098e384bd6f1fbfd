/*
 * Hosts a module's Compose UI in a dialog fragment presented over the current screen. The caller
 * assigns the module before creation. It is kept in a ViewModel holder so it outlives recreation
 * and is restored from there when the fragment is rebuilt. The ComposeView wraps the module body
 * and its initial sheet in the app theme and in a navigation provider backed by PresentNavigation.
 * That provider reads the fragment's rewind style and dismisses the fragment on rewind. Lifecycle
 * callbacks forward events to the module's view model, using firstResume to tell the first
 * appearance from later ones.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.fragments

import android.app.Dialog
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
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetLayout
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposable
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationProvider
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeProvider
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme

class ModulePresentFragment<Mod : Module<*, *, *, *, *, *>> : DialogFragment<ComposeView>() {

    lateinit var module: Mod

    /**
     * A holder ViewModel that keeps the module when the fragment is recreated.
     */
    class Holder<Mod : Module<*, *, *, *, *, *>> : ViewModel() {
        /**
         * Stays null until the first onCreate stores the module, then survives recreation because
         * the holder is scoped to this fragment.
         */
        var module: Mod? = null
    }

    private val holderLazy by viewModels<Holder<Mod>>()
    lateinit var rewindStyle: RewindStyle
    /**
     * Stays true through the first onStart, because onStart runs before onResume, and is cleared
     * at the end of the first onResume.
     */
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // A freshly created fragment has the module assigned by its caller, while a recreated one
        // only has it in the holder. The module must therefore be set before the first creation.
        if (::module.isInitialized) {
            holderLazy.module = module
        } else {
            holderLazy.module?.let { module = it }
        }
    }

    /**
     * Creates the dialog, which ignores back presses when the rewind style is NONE.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // Only dismiss if rewind style allows it.
                if (rewindStyle != RewindStyle.NONE) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is stored in contentView, and the view handed back comes from the base
        // class call below.
        contentView = ComposeView(requireContext()).apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeProvider(theme = AppTheme) {
                    // Composables inside get this fragment's rewind style, and their rewind
                    // dismisses this dialog.
                    NavigationProvider(PresentNavigation(this@ModulePresentFragment)) {
                        module.view.Body()
                        SheetLayout(sheet = module.viewState.initialSheet)
                    }
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is not reported, only later ones.
        if (!firstResume) module.viewModel.onStop()
        // Cleared after the check, so only resumes after the first one reach the view model call
        // above.
        firstResume = false
    }

    override fun onStart() {
        super.onStart()
        // Only the first start is the first appearance; coming back from the background is
        // reported by onResume as a reappearance.
        if (firstResume) module.viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        // A dismissed module is gone for good; a later reappearance is reported by onResume.
        if (isRemoving) module.viewModel.onDestroy()
    }

    /**
     * Adapts the fragment to NavigationComposable, so navigation inside the module reads its
     * rewind style live from the fragment.
     */
    class PresentNavigation(
        private val dialogFragment: ModulePresentFragment<*>
    ) : NavigationComposable {

        @Composable
        override fun getRewindStyle(): RewindStyle {
            return dialogFragment.rewindStyle
        }

        @Composable
        override fun getNavigationStyle(): NavigationStyle {
            return NavigationStyle.Present(rewindStyle = getRewindStyle())
        }

        @Composable
        override fun getNavigationRewind(): () -> Unit {
            return {
                // Dismissing removes the fragment, so the following onStop sees isRemoving and
                // calls onDestroy on the module's view model.
                dialogFragment.dismiss()
            }
        }
    }
}
