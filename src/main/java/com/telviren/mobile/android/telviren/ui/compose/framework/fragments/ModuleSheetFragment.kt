/*
 * Hosts a module in a bottom sheet. The caller sets module and rewindStyle before the fragment is
 * created. onCreate copies them into a fragment-scoped view model, and a recreated instance reads
 * them back from it. The Compose content draws the module body and its initial sheet inside a
 * navigation provider whose rewind dismisses this sheet. The lifecycle reaches the module's view
 * model: start on every onStart, and destroy only when the fragment is being removed.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetLayout
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposable
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationProvider
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeProvider
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme

/**
 * Shows a module in a bottom sheet: the sheet counterpart of ModulePresentFragment.
 */
class ModuleSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be assigned before the first onCreate. If neither this nor the holder has a value, the
     * first read throws UninitializedPropertyAccessException.
     */
    lateinit var module: Module<*, *, *, *, *, *>

    lateinit var rewindStyle: RewindStyle

    /**
     * This field is not kept in the holder, so after recreation it is null until it is set again,
     * and dismissals go unreported.
     */
    var dismissListener: DismissListener? = null

    /**
     * Keeps the module when the fragment is recreated.
     */
    class Holder : ViewModel() {
        var module: Module<*, *, *, *, *, *>? = null
        var rewindStyle: RewindStyle? = null
    }

    /**
     * Scoped to this fragment, so it survives a configuration change but not the fragment's final
     * removal.
     */
    private val holder by viewModels<Holder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the caller's value is saved. On a recreated instance the lateinit is
        // unset, so the value comes back from the holder instead.
        if (::module.isInitialized) {
            holder.module = module
        } else {
            holder.module?.let { module = it }
        }
        if (::rewindStyle.isInitialized) {
            holder.rewindStyle = rewindStyle
        } else {
            holder.rewindStyle?.let { rewindStyle = it }
        }
        // A sheet that may not rewind can't be swiped or tapped away.
        isCancelable = !::rewindStyle.isInitialized || rewindStyle != RewindStyle.NONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view's lifecycle. A new view gets a fresh
        // composition, while the module itself lives on in the holder.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ThemeProvider(theme = AppTheme) {
                NavigationProvider(SheetNavigation(this@ModuleSheetFragment)) {
                    module.view.Body()
                    // Comes after the body, so the initial sheet draws above it.
                    SheetLayout(sheet = module.viewState.initialSheet)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, not once, so it can run several times over the sheet's life.
        module.viewModel.onStart()
    }

    /**
     * isRemoving is false for a plain stop or a configuration change, so in those cases the module
     * is kept for the next onStart.
     */
    override fun onStop() {
        super.onStop()
        // A dismissed module is gone for good.
        if (isRemoving) module.viewModel.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null listener just means the dismissal is not reported.
        dismissListener?.onSheetDismissed(this)
    }

    interface DismissListener {
        fun onSheetDismissed(fragment: ModuleSheetFragment)
    }

    class SheetNavigation(
        private val fragment: ModuleSheetFragment
    ) : NavigationComposable {

        /**
         * Reads the fragment's lateinit field, so this throws if the rewind style was never set or
         * restored.
         */
        @Composable
        override fun getRewindStyle(): RewindStyle = fragment.rewindStyle

        @Composable
        override fun getNavigationStyle(): NavigationStyle = NavigationStyle.Sheet(rewindStyle = getRewindStyle())

        /**
         * Rewinding dismisses the whole sheet, which runs onDismiss and notifies the listener.
         */
        @Composable
        override fun getNavigationRewind(): () -> Unit = { fragment.dismiss() }
    }
}
