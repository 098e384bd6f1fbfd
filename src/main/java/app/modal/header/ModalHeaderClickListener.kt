package app.modal.header

import android.view.View
import com.telviren.mobile.android.telviren.ui.modals.ModalHeaderView

// Forwards a header click to the listener callback selected by index.
class ModalHeaderClickListener(
    val headerView: ModalHeaderView,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only index 0 cancels; every other value, negatives included, triggers the action.
        when (index) {
            0 -> headerView.listener?.onCancel()
            else -> headerView.listener?.onAction()
        }
    }
}
