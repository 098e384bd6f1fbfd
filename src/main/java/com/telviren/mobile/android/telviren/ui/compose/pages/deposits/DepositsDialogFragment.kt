/*
 * Hosts the deposits page in a dialog by giving the page framework its view and view model. The
 * view model's factory is handed the same view state that the view renders, so both work on one
 * state object.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel

class DepositsDialogFragment : PageDialogFragment() {
    private val viewModel: DepositsViewModel by pageViewModel { App.instance.depositsViewModelFactory().create(this, viewState) }
    private val viewState: DepositsViewState by pageViewState { DepositsViewState() }

    /**
     * The view is built lazily on first request, so it is created only when getPageView is called.
     */
    private val view: DepositsView by lazy {
        DepositsView(viewState, viewModel)
    }

    override fun getPageView(): PageView<*, *> {
        return this.view
    }

    override fun getPageViewModel(): PageViewModel {
        return this.viewModel
    }
}
