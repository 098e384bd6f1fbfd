/*
 * A ready-made bottom sheet that lists options and closes after any of them is picked. create
 * builds the fragment and an ActionSheetModalView with the options, with itself as the listener.
 * It also builds a header with a localized cancel label and an optional button taken from
 * ActionSheetHeader.Button.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalHeader

class ActionSheetModalDialogFragment : ModalDialogFragment<ActionSheetModalView>(),
    ActionSheetModalView.Listener {

    companion object {

        fun create(context: Context,
                   title: String,
                   button: ActionSheetHeader.Button? = null,
                   options: ArrayList<ActionSheet.Option>) = ActionSheetModalDialogFragment().apply fragment@{
            // Content

            contentView = ActionSheetModalView(context).apply {

                this.options = options

                // Routing selections to the fragment makes it dismiss after each option's action
                // has run in the adapter.
                listener = this@fragment
            }

            // Header

            header = ModalHeader(title = title,
                                 cancelTitle = context.getString(R.string.view_modal_header_cancel_button_title),
                                 actionTitle = button?.title,
                                 action = button?.action)
        }
    }

    /* Properties */

    lateinit var options: List<ActionSheet.Option>

    /* Listener */

    override fun onOptionSelected(option: ActionSheet.Option, index: Int) {

        dismiss()
    }

    /**
     * With no button, header.action is null and the action label is hidden, so this reduces to a
     * plain dismiss.
     */
    override fun onAction() {

        header?.action?.invoke()

        dismiss()
    }

    /* Action sheet button */

    sealed class ActionSheetHeader {

        data class Button(val title: String,
                          val action: () -> Unit) : ActionSheetHeader()
    }
}
