/*
 * Dialog fragment that hosts the price entry page. It keeps a configuration through an
 * instance-state delegate and builds its parts lazily: the view state from the configuration, the
 * view model from the view state, and the view from both. newInstance sets the configuration,
 * which has to be in place before the view state lazy is first read. Coordinated actions from the
 * view model are ignored.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment
import com.telviren.mobile.android.telviren.utils.delegates.InstanceStateDelegate

class PriceEntryDialogFragment : PageDialogFragment() {

    private val configurationDelegate: InstanceStateDelegate.NotNull<PriceEntryViewConfiguration> =
        InstanceStateDelegate.NotNull(instanceState)

    private var configuration: PriceEntryViewConfiguration by configurationDelegate

    private val viewModelLazy: Lazy<PriceEntryViewModel> =
        pageViewModel {
            App.component.priceEntryViewModelFactory().create(
                coordinator = this,
                viewState = viewStateLazy.value
            )
        }

    private val viewStateLazy: Lazy<PriceEntryViewState> =
        pageViewState {
            // The configuration is read only when the view state is first built, so later changes
            // to it do not reach an existing view state.
            PriceEntryViewState(configuration = configuration)
        }

    override val pageViewModel: PriceEntryViewModel
        get() = viewModelLazy.value

    private val viewLazy: Lazy<PriceEntryView> =
        lazy {
            PriceEntryView(
                viewState = viewStateLazy.value,
                listener = viewModelLazy.value,
            )
        }

    override val pageView: PriceEntryView
        get() = viewLazy.value

    /**
     * The empty body means no action from PriceEntryViewModel leads to navigation or dismissal
     * here.
     */
    override fun coordinate(action: PriceEntryViewModel.CoordinatedAction) {}

    companion object {
        fun newInstance(configuration: PriceEntryViewConfiguration): PriceEntryDialogFragment {
            val fragment = PriceEntryDialogFragment()
            fragment.configuration = configuration
            return fragment
        }
    }
}
