/*
 * Handles the select all and unselect all buttons of a contact picker, with mode choosing which
 * action runs. Each click replaces the fragment's selected set, updates the count and refreshes
 * with null. It then swaps which button is visible, so only the opposite action is offered.
 */
package ui.contacts.listeners

import android.view.View
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerView

// mode 0 selects all contacts, any other mode clears the selection
class ContactPickerSelectAllListener(
    private val contactPickerView: ContactPickerView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The listener is cast to ContactPickerDialogFragment; if the listener is null,
                // the selection is left alone but the buttons still swap.
                contactPickerView.listener?.let {
                    val fragment = it as ContactPickerDialogFragment
                    // toMutableSet makes a new set, so later changes to the selection do not alter
                    // fragment.contacts.
                    fragment.selectedContacts = fragment.contacts.toMutableSet()
                    fragment.updateSelectedCount(fragment.selectedContacts.size)
                    fragment.refresh(null)
                }
                contactPickerView.selectAllButton.visibility = View.GONE
                contactPickerView.unselectAllButton.visibility = View.VISIBLE
            }
            else -> {
                contactPickerView.listener?.let {
                    val fragment = it as ContactPickerDialogFragment
                    // A fresh empty LinkedHashSet, so the count passed on the next line is 0.
                    fragment.selectedContacts = LinkedHashSet()
                    fragment.updateSelectedCount(fragment.selectedContacts.size)
                    fragment.refresh(null)
                }
                contactPickerView.unselectAllButton.visibility = View.GONE
                contactPickerView.selectAllButton.visibility = View.VISIBLE
            }
        }
    }
}
