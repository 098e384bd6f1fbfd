/*
 * Modal dialog fragment that shows an AlertView and also acts as that view's listener. The factory
 * builds the view, gives it the alert and sets the fragment as its listener before returning, so
 * the content exists before the fragment is shown.
 */
package com.telviren.mobile.android.telviren.ui.modals.alert

import android.content.Context
import android.content.DialogInterface
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertView
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

open class AlertModalDialogFragment : ModalDialogFragment<AlertView>(), AlertView.Listener {

    /**
     * Marked final so subclasses cannot change dismissal; it only passes the call to the base
     * class.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(context: Context, alert: Alert): AlertModalDialogFragment {
            val fragment = AlertModalDialogFragment()
            // Null attributes, since the view is built in code rather than from XML.
            fragment.contentView = AlertView(context, null)
            fragment.contentView.alert = alert
            fragment.contentView.listener = fragment
            return fragment
        }
    }
}
