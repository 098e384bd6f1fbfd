/*
 * Routes view clicks to one of several handlers chosen by type, casting owner and data to the
 * classes that handler expects. One branch throttles a menu action, several hand the owner, data
 * and clicked view to a class-level method, and the default branch toggles a contact's checkbox
 * while keeping the picker fragment's selected contacts and count in step. A mismatched owner or
 * data fails with ClassCastException only once the view is clicked.
 */
package app.listeners

import android.os.SystemClock
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.AddPaymentMethodListAdapter
import com.stripe.android.view.PaymentMethodsAdapter
import com.stripe.android.view.ShippingMethodAdapter
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleAllDayEventsView
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleEvent
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.contacts.ContactRecyclerItemView
import com.telviren.mobile.android.telviren.ui.contacts.ContactsViewEntity
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.ui.contacts.BindItemListener

class ClickListener(val type: Int, val owner: Any, val data: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val ao = owner as MenuItemActionView
                val bo = data as View.OnClickListener

                // The MenuItemActionView's timestamp is shared state: if the last handled click
                // was at 5000 ms, a click at 5600 is dropped and one at 6000 runs.
                val now = SystemClock.elapsedRealtime()

                // Ignore clicks that come within a second of the last handled one
                if (now - ao.timestamp >= 1000L) {
                    // The stamp is set before the delegate runs, so a delegate that throws still
                    // opens a new one-second window.
                    ao.timestamp = SystemClock.elapsedRealtime()

                    bo.onClick(view)
                }
            }
            1 -> {
                val ao = owner as ScheduleAllDayEventsView
                val bo = data as ScheduleEvent

                if (ao.listener != null) {
                    // The position is looked up but not passed on
                    val position = ao.events.indexOf(bo)
                }
            }
            2 -> {
                val ao = owner as ThreeDS2Button
                val challengeActivity = data as ChallengeActivity

                ChallengeActivity.g(ao, challengeActivity, view)
            }
            3 -> {
                val ao = owner as AddPaymentMethodListAdapter
                val viewHolder = data as RecyclerView.ViewHolder

                AddPaymentMethodListAdapter.b(ao, viewHolder, view)
            }
            4 -> {
                val ao = owner as PaymentMethodsAdapter
                val viewHolder = data as RecyclerView.ViewHolder

                PaymentMethodsAdapter.f(ao, viewHolder, view)
            }
            5 -> {
                val ao = owner as ShippingMethodAdapter
                val viewHolder = data as ShippingMethodAdapter.ShippingMethodViewHolder

                ShippingMethodAdapter.b(ao, viewHolder, view)
            }
            else -> {
                val ao = owner as ContactRecyclerItemView.ViewHolder
                val bo = data as ContactsViewEntity

                val itemView: ContactRecyclerItemView = ao.recyclerItemView as ContactRecyclerItemView
                // The new state is the inverse of what the checkbox shows, and it is written to
                // the entity before the view so the model and the checkbox agree.
                val checked = itemView.checkbox.checked.not()

                bo.checked = checked
                itemView.checkbox.setChecked(checked)

                // Both branches find the same contact through the bound item's section index and
                // position; checking adds it to selectedContacts, while unchecking removes it.
                if (checked) {
                    (itemView.listener as BindItemListener?)?.let { listener ->
                        listener.adapter.listener?.let { adapterListener ->
                            val sectionIndex = listener.section.index
                            val itemIndex = listener.position

                            // The adapter's listener must be a ContactPickerDialogFragment, or a
                            // ClassCastException is thrown.
                            val fragment = adapterListener as ContactPickerDialogFragment
                            // A null section list skips the add, and a position past the list's
                            // end throws IndexOutOfBoundsException.
                            val contacts = fragment.contactsByIndex[sectionIndex] as List<*>?

                            if (contacts != null) {
                                val contact = contacts[itemIndex] as Contact?

                                if (contact != null) {
                                    fragment.selectedContacts.add(contact)
                                }
                            }
                            // The count is refreshed from the collection's current size even when
                            // no contact was found.
                            fragment.updateSelectedCount(fragment.selectedContacts.size)
                        }
                    }
                } else {
                    (itemView.listener as BindItemListener?)?.let { listener ->
                        listener.adapter.listener?.let { adapterListener ->
                            val sectionIndex = listener.section.index
                            val itemIndex = listener.position

                            val fragment = adapterListener as ContactPickerDialogFragment
                            val contacts = fragment.contactsByIndex[sectionIndex] as List<*>?

                            if (contacts != null) {
                                val contact = contacts[itemIndex] as Contact?

                                if (contact != null) {
                                    fragment.selectedContacts.remove(contact)
                                }
                            }
                            fragment.updateSelectedCount(fragment.selectedContacts.size)
                        }
                    }
                }
            }
        }
    }
}
