/*
 * Shows a caller-supplied content view inside a bottom sheet, with an optional header, and reports
 * when the sheet is dismissed. Set header and contentView before the view is created: onCreateView
 * builds a ModalDialogView, sends header button taps back to this fragment and adds contentView to
 * the container. On dismiss, dismissListener is called first. Then only the first of context,
 * hostFragment or parentFragment that implements DismissListener is called.
 */
package com.telviren.mobile.android.telviren.ui.modals

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ModalDialogFragment<T : View> : BottomSheetDialogFragment(), ModalHeaderView.Listener {

    /**
     * This must be assigned before onCreateView runs, or reading this lateinit property throws.
     */
    lateinit var contentView: T
    var header: ModalHeader? = null

    var dismissListener: DismissListener? = null
    var hostFragment: Fragment? = null

    final override fun onCreateView(inflater: LayoutInflater,
                                    container: ViewGroup?,
                                    savedInstanceState: Bundle?): View {

        return ModalDialogView(requireContext()).apply {

            modalHeaderView.listener = this@ModalDialogFragment

            header = this@ModalDialogFragment.header

            containerView.addView(contentView)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {

        super.onDismiss(dialog)

        dismissListener?.let {

            it.onDismissed(this)
        }

        // Each elvis step runs only when the step before it found no DismissListener. For example,
        // if the activity implements it, hostFragment and parentFragment are skipped.
        context.let {

            it as? DismissListener

        }?.let {

            it.onDismissed(this)

        } ?: hostFragment.let {

            it as? DismissListener

        }?.let {

            it.onDismissed(this)

        } ?: parentFragment.let {

            it as? DismissListener

        }?.let {

            it.onDismissed(this)

        }
    }

    /* Header listener */

    override fun onCancel() {

        // The cancel and action buttons both only dismiss here; subclasses override onAction to do
        // more first.
        dismiss()
    }

    override fun onAction() {

        dismiss()
    }

    /* Dismiss listener */

    interface DismissListener {

        fun onDismissed(dialogFragment: ModalDialogFragment<*>)
    }
}
