package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class DepositsModule(
    coordinator: ModuleCoordinator
) : Module<DepositsViewModel, DepositsViewState, DepositsView, Unit, Any, Unit>(coordinator) {

    /**
     * Lazy initialisation resolves viewState on first access, so the view model and the view
     * always share one viewState instance.
     */
    private val viewModel: DepositsViewModel by lazy {
        App.appComponent.depositsViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState
        )
    }

    private val viewState: DepositsViewState by lazy {
        DepositsViewState()
    }

    /**
     * The view model also acts as the view's listener, so UI events go directly to it.
     */
    private val view: DepositsView by lazy {
        DepositsView(
            viewState = viewState,
            listener = viewModel,
        )
    }

    override fun getView(): ModuleView {
        return view
    }

    override fun getViewModel(): ModuleViewModel {
        return viewModel
    }

    override fun getViewState(): ModuleViewState {
        return viewState
    }
}
