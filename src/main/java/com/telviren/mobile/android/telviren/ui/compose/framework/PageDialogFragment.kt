/*
 * Hosts a page as a dialog whose Compose content is built from a view, a view model and a view
 * state, with the view model and view state both kept in the fragment's view model store. The
 * fragment forwards start, stop and later resumes to the view model, and the view model sends
 * coordination actions back through dispatch. Instance state goes into one nested bundle under a
 * private key, which is unwrapped before super.onCreate sees it. The view is recreated each time
 * setContent runs, inside theme and navigation providers, and back dismisses the dialog.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposable
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationProvider
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeProvider
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme

abstract class PageDialogFragment<
    ViewModel : PageViewModel<ViewState, ViewEvent, CoordinationAction>,
    ViewState : PageViewState,
    View : PageView<ViewState, ViewEvent>,
    ViewEvent,
    CoordinationAction,
    > : DialogFragment<ComposeView>(), PageCoordinator<CoordinationAction> {

    /**
     * Holds all state saved through this fragment; super receives this bundle in both onCreate and
     * onSaveInstanceState.
     */
    val savedState: Bundle = Bundle()

    var isFirstResume = true

    abstract fun createView(): View

    abstract val viewModel: ViewModel

    // View model scoped to this fragment, created with the fragment's saved state handle
    protected inline fun <reified VM : PageViewModel<*, *, *>> pageViewModel(
        noinline create: (SavedStateHandle) -> VM,
    ): Lazy<VM> = viewModels<VM>(factoryProducer = { ViewModelFactory(this, create) })

    /**
     * The view state is created without a SavedStateHandle but lives in the fragment's view model
     * store, so it outlasts configuration changes.
     */
    protected inline fun <reified VS : PageViewState> pageViewState(
        noinline create: () -> VS,
    ): Lazy<VS> = viewModels<VS>(factoryProducer = { ViewStateFactory(create) })

    final override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the nested bundle written by onSaveInstanceState into savedState, which is
            // then passed on in place of the raw bundle.
            savedState.putAll(savedInstanceState.getBundle(STATE_KEY))
        }
        super.onCreate(savedState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View? {
        val navigation = Navigation(this)
        contentView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeProvider(AppTheme) {
                    NavigationProvider(navigation) {
                        createView().render()
                    }
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onResume() {
        super.onResume()
        // The first resume follows creation, so the view model only hears about resumes that come
        // after a pause.
        if (!isFirstResume) viewModel.onResume()
        isFirstResume = false
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE_KEY, savedState)
        // super writes into savedState rather than outState, keeping its entries inside the nested
        // bundle that onCreate later unwraps.
        super.onSaveInstanceState(savedState)
    }

    final override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    final override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun dispatch(action: CoordinationAction) {
        // No-op unless implemented by child fragment
    }

    class Navigation(
        val dialogFragment: androidx.fragment.app.DialogFragment,
    ) : NavigationComposable {
        @Composable
        override fun getBack(): () -> Unit {
            val back = { dialogFragment.dismiss() }
            return back
        }
    }

    /**
     * The fragment supplies the saved state registry, with no default arguments, so each created
     * model gets a SavedStateHandle tied to this fragment.
     */
    open class ViewModelFactory<T : androidx.lifecycle.ViewModel>(
        savedStateRegistryOwner: PageDialogFragment<*, *, *, *, *>,
        val create: (SavedStateHandle) -> T,
    ) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {
        @Suppress("UNCHECKED_CAST")
        final override fun <T : androidx.lifecycle.ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T = create.invoke(handle) as T
    }

    /**
     * Ignores the SavedStateHandle and builds the state only from the lambda.
     */
    class ViewStateFactory<T : PageViewState>(
        val create: () -> T,
    ) : AbstractSavedStateViewModelFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T = create.invoke() as T
    }

    companion object {
        private const val STATE_KEY = "_state"
    }
}
