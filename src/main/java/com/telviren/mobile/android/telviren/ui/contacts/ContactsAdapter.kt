/*
 * Shows contacts in a sectioned list with one checkbox per contact. indexedContacts maps each
 * index key to its contacts, and rebuildItems turns every key into a Section whose size and rows
 * the other overrides read. Tapping a row flips the checked flag stored on the contact entity, so
 * the state survives rebinding.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class ContactsAdapter(
        context: Context
) : RecyclerViewAdapter<ContactsAdapter.Section>(
        context) {

    /**
     * Tap events only reach this listener when it is a ContactPickerDialogFragment.
     */
    var listener: Listener? = null

    /**
     * rebuildItems reads this, so assigning it shows nothing until a rebuild runs.
     */
    var indexedContacts: Map<String, List<ContactsViewEntity>> = emptyMap()

    override fun countItems(section: Section): Int {
        section as Section
        return section.contacts.size
    }

    override fun createItemViewHolder(parent: ViewGroup,
                                      viewType: Int): RecyclerItemView.ViewHolder<*> {
        val view = ContactRecyclerItemView(context)
        return ContactRecyclerItemView.ViewHolder(view)
    }

    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>,
                                      section: Section,
                                      position: Int) {
        section as Section
        holder as ContactRecyclerItemView.ViewHolder

        val contact = section.contacts[position]
        val itemView = holder.recyclerItemView as ContactRecyclerItemView

        itemView.listener = object : ContactRecyclerItemView.Listener {}

        itemView.nameTextView.text = contact.contact.name

        // Tapping the row toggles the contact's checkbox
        itemView.setOnClickListener {
            // The flag lives on the entity, not the view, so a recycled row rebinds to the right
            // state.
            contact.checked = !contact.checked
            (holder.recyclerItemView as ContactRecyclerItemView).checkbox.isChecked = contact.checked
            (listener as? ContactPickerDialogFragment)?.onContactChecked(contact.contact, contact.checked)
        }

        // Each bind sets the checkbox from the model, which clears any state left over from the
        // contact this view last showed.
        itemView.checkbox.isChecked = contact.checked
    }

    override fun rebuildItems() {
        sections.clear()

        // One Section per key, in the map's iteration order; a key with a null list gets an empty
        // section.
        sections.addAll(indexedContacts.keys.map { key ->
            Section(key, indexedContacts[key] ?: listOf())
        })

        // The base rebuild runs last, once sections holds the new data.
        super.rebuildItems()
    }

    data class Section(
            private val index: String,
            val contacts: List<ContactsViewEntity>
    ) : RecyclerViewSection {

        override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT

        /**
         * The section's index key is its action text, and it has no title.
         */
        override fun getActionText(context: Context): String = index

        override fun getTitle(context: Context): String? = null

    }

    interface Listener
}
